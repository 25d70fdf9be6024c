/*
 * Applies the same typed-accessor pattern to a second file, "spinner_app_2", which holds the
 * per-user spin and scratch keys. Each construction creates a new wrapper. The one difference from
 * PreferenceManager is that absent booleans read as true.
 */
package com.garterix.jkard.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceSingleTon {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    public static final String PREF_NAME = "spinner_app_2";
    public static final String USER_SCRATCH = "user_scratch";
    public static final String USER_SPIN = "user_spin";

    // Constructor
    public PreferenceSingleTon(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }



    public void setString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key) {
        String value = "";
        if (pref.contains(key))
            value = pref.getString(key, null);

        return value;
    }

    public void setInteger(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInteger(String key) {
        int value = 0;
        if (pref.contains(key))
            value = pref.getInt(key, 0 /*default value*/);

        return value;
    }

    public void setBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        // Defaults to true. For example, a never-written USER_SPIN reads as true here, while an
        // absent boolean in PreferenceManager reads as false.
        boolean value = true;
        if (pref.contains(key))
            value = pref.getBoolean(key, true);
        return value;
    }


    /**
     * Wipes only "spinner_app_2".
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }
}
