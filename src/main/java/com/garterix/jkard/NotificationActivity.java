/*
 * Lists the notifications through ListScreen. Unlike the history and leaderboard screens, the call
 * carries no token, so a guest sees the same list. Rows come from getData and are shown by
 * NotificationAdapter.
 */
package com.garterix.jkard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.jkard.Adapter.NotificationAdapter;
import com.garterix.jkard.Models.NotificationModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.RestApiClient;

public class NotificationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
        ListScreen.show(this, arc.getNotification(), NotificationModel::getData, NotificationAdapter::new);
    }
}
