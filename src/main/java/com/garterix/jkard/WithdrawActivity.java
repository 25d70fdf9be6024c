/*
 * Sends a withdrawal request built from the typed payout detail, the amount and the chosen method,
 * and reports the server's answer as a toast. onCreate only wires the views; sendRequest reads
 * them when the send button is clicked, so edits made before each click are what gets sent.
 */
package com.garterix.jkard;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.garterix.jkard.Models.RedeemRequestModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.PreferenceManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawActivity extends AppCompatActivity {

    private EditText edt_detail, edt_amount;
    private Spinner spinner_method;
    private PreferenceManager pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        pref = new PreferenceManager(this);
        edt_detail = findViewById(R.id.edt_detail);
        edt_amount = findViewById(R.id.edt_amount);
        spinner_method = findViewById(R.id.spinner_method);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_send).setOnClickListener(v -> sendRequest());
    }

    // the methods are numbered from 1 in the order of R.array.withdraw_methods
    private void sendRequest() {
        ApiRestClass arc = RestApiClient.getClient().create(ApiRestClass.class);
        // The token is read from the "TOCKEN" key, which Harness.signIn writes. Detail and amount
        // go as raw text with no local check, so the server decides the outcome. For example, 9000
        // against a 5000-coin balance comes back as "You have only 5000 coins". A new client is
        // built per click, reading the current API URL.
        arc.redeem_request(pref.getString("TOCKEN"), edt_detail.getText().toString(), edt_amount.getText().toString(),
                spinner_method.getSelectedItemPosition() + 1).enqueue(new Callback<RedeemRequestModel>() {
            @Override
            public void onResponse(Call<RedeemRequestModel> call, Response<RedeemRequestModel> response) {
                // A reply without a body, such as an error status, shows nothing. Only a failed
                // call gets the generic toast.
                if (response.body() != null) {
                    Toast.makeText(WithdrawActivity.this, response.body().getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RedeemRequestModel> call, Throwable t) {
                Toast.makeText(WithdrawActivity.this, "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
