/*
 * Shows the signed-in user's name and email exactly as stored under "user_name" and "user_email".
 * Nothing is fetched from the server, so the screen reflects whatever the last sign-in saved. The
 * back button closes it.
 */
package com.garterix.jkard;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.jkard.Utils.PreferenceManager;

public class AccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        PreferenceManager pref = new PreferenceManager(this);
        TextView txt_name = findViewById(R.id.txt_name);
        TextView txt_email = findViewById(R.id.txt_email);
        txt_name.setText(pref.getString("user_name"));
        txt_email.setText(pref.getString("user_email"));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
    }
}
