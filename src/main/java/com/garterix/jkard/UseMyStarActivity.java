/*
 * Shows the user's coin balance from preferences, its money value at 1000 coins per unit and
 * today's date, and opens the withdraw or history screens on tap. initializeView runs in both
 * onCreate and onResume, so a balance changed elsewhere is shown on return. A Facebook
 * interstitial is loaded once in onCreate and shown as soon as it loads. While it reports loaded,
 * back shows the ad instead of leaving, and onDestroy releases it.
 */
package com.garterix.jkard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.garterix.jkard.Utils.PreferenceManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UseMyStarActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView txt_coin;
    private TextView txt_win;
    /**
     * Copy of the user_coin preference; setmoney converts it to money.
     */
    private int coin_master;
    private Double money_master;
    PreferenceManager pref;
    private TextView text_view_earning_date_activity;
    InterstitialAd fb_InterstitialAd;

    @Override
    protected void onResume() {
        super.onResume();
        initializeView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usemystar);

        // The Audience Network SDK is initialised before loadinterstitial creates the ad.
        AudienceNetworkAds.initialize(UseMyStarActivity.this);
        initializeView();
        loadinterstitial();
    }

    private void initializeView() {
        pref = new PreferenceManager(UseMyStarActivity.this);
        txt_coin = findViewById(R.id.txt_coin);
        txt_win = findViewById(R.id.txt_earn);
        txt_coin.setText(String.valueOf(pref.getInteger("user_coin")));
        if (pref.getInteger("user_coin") == 0) {
            coin_master = 0;
        }else{
            coin_master = pref.getInteger("user_coin");

        }
        text_view_earning_date_activity = findViewById(R.id.text_view_earning_date_activity);
        // Formats the current moment in the device's default time zone, so the date shown is the
        // local one.
        DateFormat dft = new SimpleDateFormat("yyyy/MM/dd");
        Date date = new Date();
        text_view_earning_date_activity.setText(dft.format(date));
        setmoney();
    }

    // 1000 coins make one unit of money
    private void setmoney() {
        try {
            // Dividing by 1000.0 keeps the fraction: 2500 coins give 2.5, shown as "2.5", and 0
            // coins give "0.0". Dividing by the integer 1000 would have given 2.
            money_master = coin_master / 1000.0;

            txt_win.setText(money_master + " " + getString(R.string.Rs));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.rel_withdraw:

                startActivity(new Intent(this, WithdrawActivity.class));

                break;
            case R.id.rel_history:
                startActivity(new Intent(this, HistoryActivity.class));
                break;
        }
    }
    private void loadinterstitial(){
        final InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));
        fb_InterstitialAd = interstitialAd;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The ad is shown the moment it loads, so it can cover this screen at any point
                // after opening.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }


        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());



    }

    @Override
    public void onBackPressed() {
        // Back is spent on showing a still-loaded interstitial; only when none is loaded does the
        // activity actually close.
        if(fb_InterstitialAd!=null && fb_InterstitialAd.isAdLoaded()) {
            fb_InterstitialAd.show();
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial's resources before the activity is torn down; the null check
        // covers a destroy before loadinterstitial assigned it.
        if(fb_InterstitialAd!=null){
            fb_InterstitialAd.destroy();
        }
        super.onDestroy();

    }
}
