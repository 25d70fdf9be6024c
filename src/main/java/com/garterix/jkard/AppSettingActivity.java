/*
 * Binds the sound switch to the "sound" preference. The switch starts from the stored value, and
 * each toggle writes the new state at once, so any screen that later reads "sound" sees the change
 * without a separate save step.
 */
package com.garterix.jkard;

import android.os.Bundle;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.jkard.Utils.PreferenceManager;

public class AppSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_setting);
        PreferenceManager pref = new PreferenceManager(this);
        Switch switch_sound = findViewById(R.id.switch_sound);
        switch_sound.setChecked(pref.getBoolean("sound"));
        switch_sound.setOnCheckedChangeListener((button, checked) -> pref.setBoolean("sound", checked));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
    }
}
