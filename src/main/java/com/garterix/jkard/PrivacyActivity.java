/*
 * Shows the privacy policy until the user accepts it, then records acceptance in a boolean
 * preference. Once that flag is set, a launch goes straight to HomeActivity without inflating the
 * layout. Both paths finish this activity, so backing out of Home does not return here.
 */
package com.garterix.jkard;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.jkard.Utils.PreferenceManager;

public class PrivacyActivity extends AppCompatActivity {

    private PreferenceManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new PreferenceManager(this);
        if (pref.getBoolean(PreferenceManager.PrivacyActivity)) {
            openHome();
            return;
        }
        setContentView(R.layout.activity_privacy);
        findViewById(R.id.btn_accept).setOnClickListener(v -> {
            pref.setBoolean(PreferenceManager.PrivacyActivity, true);
            openHome();
        });
    }

    private void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
