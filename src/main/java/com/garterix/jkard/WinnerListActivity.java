/*
 * Shows the leaderboard through ListScreen. It calls the winner-list endpoint with the stored
 * token and 1, takes the rows from getData and displays them with WinnerListAdapter. The back
 * button and the loading come from ListScreen.
 */
package com.garterix.jkard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.jkard.Adapter.WinnerListAdapter;
import com.garterix.jkard.Models.WinnerListModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.PreferenceManager;

public class WinnerListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager pref = new PreferenceManager(this);
        ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
        ListScreen.show(this, arc.getWinnerList(pref.getString(PreferenceManager.TOKEN), 1), WinnerListModel::getData, WinnerListAdapter::new);
    }
}
