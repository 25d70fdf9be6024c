/*
 * Wraps the private SharedPreferences file "spinner_app" with typed string, int and boolean
 * setters and getters. The public constants are the key names. Data is stored under each
 * constant's value, not its name. The constructor opens the file once and keeps a single Editor
 * that every setter reuses. Each setter commits synchronously right away. Getters return "", 0 or
 * false when a key is absent.
 */
package com.garterix.jkard.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    // Shared Preferences
    SharedPreferences pref;

    // Editor for Shared preferences
    SharedPreferences.Editor editor;
    // Context
    Context _context;

    // Shared pref mode
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Sharedpref file name
    public static final String PREF_NAME = "spinner_app";

    public static final String DEVICE_ID = "DEVICE_ID";
    /**
     * The stored key text is "TOCKEN". Renaming any constant's value would orphan data already
     * saved under the old string.
     */
    public static final String TOKEN = "TOCKEN";
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String CHECK_USER_STAR = "check_use_star";
    public static final String DATE = "DATE";

    /// limit message
    public static final String SPIN_LIMIT_MSG = "SPIN_LIMIT_MSG";
    public static final String SCRATCH_LIMIT_MSG = "SCRATCH_LIMIT_MSG";

    public static final String DETAILS = "DETAILS";
    public static final String USER_COIN = "user_coin";
    public static final String USER_ALIVE_SPIN = "user_alive_spin";
    public static final String USER_ALIVE_SCRATCH = "user_alive_scratch";


    //profile info
    public static final String USER_TITLE = "USER_TITLE";
    public static final String USER_IMAGE = "user_image";
    public static final String USER_NAME = "user_name";
    public static final String USER_EMAIL = "user_email";
    public static final String USER_ID = "user_id";
    public static final String USER_PASSWORD = "user_password";

    //sound
    public static final String SOUND = "sound";

    //limit for spin and scratch
    public static final String SCRATCHFORDAY = "SCRATCHFORDAY";
    public static final String SPINFORDAY = "SPINFORDAY";

    //Privacy Policy
    public static final String PrivacyActivity = "PrivacyActivity";

    /**
     * Keys are case-sensitive, so this mixed-case value must be matched exactly by every reader
     * and writer.
     */
    public static final String SCRATCH_COUNTER = "sCRATCH_counter";
    public static final String SPIN_COUNTER = "spin_counter";

    public static final String FREE_SPIN_LIMIT = "FREE_SPIN_LIMIT";
    public static final String FREE_SCRATCH_LIMIT = "FREE_SCRATCH_LIMIT";
    public static final String FREE_SPIN_LIMIT_MESSAGE = "FREE_SPIN_LIMIT_MESSAGE";
    public static final String ADVERTISE = "advertise";

    /**
     * A plain in-memory flag that is not persisted. Every new PreferenceManager starts with it
     * false.
     */
    public boolean spin = false;

    // Constructor
    public PreferenceManager(Context context) {
        this._context = context;
        // Android returns the same SharedPreferences instance for the same file name within a
        // process, so several managers share the same data.
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }



    public void setString(String key, String value) {
        editor.putString(key, value);
        // commit() writes to disk on the calling thread. Its boolean success result is ignored.
        editor.commit();
    }

    public String getString(String key) {
        String value = "";
        // A missing key yields "". If the key holds a non-string value, getString throws
        // ClassCastException.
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
        // A missing key yields 0. If the key was stored as a string or boolean, getInt throws
        // ClassCastException.
        if (pref.contains(key))
            value = pref.getInt(key, 0 /*default value*/);

        return value;
    }

    public void setBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public boolean getBoolean(String key) {
        // A missing key reads as false. PreferenceSingleTon uses the opposite default.
        boolean value = false;
        if (pref.contains(key))
            value = pref.getBoolean(key, false);
        return value;
    }


    /**
     * Removes every key in "spinner_app", including token and profile entries, not only the
     * constants named here.
     */
    public void clear() {
        editor.clear();
        editor.commit();
    }
}
