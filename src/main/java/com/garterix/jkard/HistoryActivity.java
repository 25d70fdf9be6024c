/*
 * Lists the signed-in user's withdrawal requests. ListScreen gets a withdrawal-history call built
 * with the stored token and the argument 1, the model's data getter to pick out the rows, and the
 * WithdrawAdapter constructor to display them.
 */
package com.garterix.jkard;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.jkard.Adapter.WithdrawAdapter;
import com.garterix.jkard.Models.WithdrawHistoryModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.PreferenceManager;

public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceManager pref = new PreferenceManager(this);
        ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
        ListScreen.show(this, arc.withdrawal_history(pref.getString(PreferenceManager.TOKEN), 1), WithdrawHistoryModel::getData, WithdrawAdapter::new);
    }
}
