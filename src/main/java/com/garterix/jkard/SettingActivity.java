/*
 * Hub screen that routes taps by view id. History and account open only when user_id is non-empty,
 * otherwise a login-required dialog offers the splash screen; leaderboard and app settings open
 * directly, and rate opens the store listing. Logout clears preferences, signs out of Google and
 * restarts at the splash screen. An Audience Network interstitial loads on create and shows as
 * soon as it loads, and back shows it instead of leaving whenever it is loaded.
 */
package com.garterix.jkard;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.garterix.jkard.Utils.PreferenceManager;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private PreferenceManager pref;
    /**
     * Interstitial from loadInterAd, read by onBackPressed and released in onDestroy.
     */
    InterstitialAd fb_InterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        pref = new PreferenceManager(this);
        AudienceNetworkAds.initialize(this);
        loadInterAd();
    }

    /**
     * The back id is checked before the switch and matches no case there, so it only triggers
     * onBackPressed; each other id opens one destination.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            onBackPressed();

        }
        switch (v.getId()) {
            case R.id.img_History:
                if (!pref.getString("user_id").equals("")) {
                    startActivity(new Intent(this, HistoryActivity.class));
                } else {
                    showdialog();
                }
                break;
            case R.id.img_Leaderboard:
                Intent leaderboard = new Intent(this, WinnerListActivity.class);
                startActivity(leaderboard);
                break;
            case R.id.img_RateUs:
                // Opens the store listing for the running package name; if starting the activity
                // throws, the catch replaces the intent's data with the fixed package's listing.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                try {
                    startActivity(i);
                } catch (Exception e) {
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.garterix.jkard"));
                }
                break;
            case R.id.img_Setting:
                Intent settings = new Intent(this, AppSettingActivity.class);
                startActivity(settings);
                break;
            case R.id.img_account:
                if (!pref.getString("user_id").equals("")) {
                    Intent account = new Intent(this, AccountActivity.class);
                    startActivity(account);
                } else {
                    showdialog();
                }
                break;
            case R.id.img_Logout:
                // Preferences are cleared first so user_id is empty for screens that read it next;
                // the sign-out is requested without waiting for it, and finish removes this screen
                // from the back stack.
                this.pref.clear();
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
                GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
                mGoogleSignInClient.signOut();

                Intent logOut = new Intent(this, SplashActivity.class);
                startActivity(logOut);
                finish();
                break;
        }

    }

    /**
     * Login prompt that back or an outside tap can dismiss; OK opens the splash screen and
     * finishes this one, cancel only closes the dialog.
     */
    public void showdialog() {
        final Dialog dialog = new Dialog(this, R.style.PauseDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.question_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView ok = dialog.findViewById(R.id.txt_ok);
        TextView txt1 = dialog.findViewById(R.id.txt1);
        txt1.setText(getString(R.string.login_required));
        ImageView cancel = dialog.findViewById(R.id.txt_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(SettingActivity.this, SplashActivity.class));
                finish();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the interstitial immediately when it loads and ignores load errors; the instance is
     * kept for back handling and destruction.
     */
    private void loadInterAd() {
        final InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.FB_INTERSTITIALID));
        fb_InterstitialAd = interstitialAd;
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


    /**
     * A loaded interstitial is shown instead of leaving, so that back press keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (fb_InterstitialAd != null && fb_InterstitialAd.isAdLoaded()) {
            fb_InterstitialAd.show();
        } else {
            super.onBackPressed();
        }
    }



    /**
     * Releases the interstitial before the superclass teardown.
     */
    @Override
    protected void onDestroy() {
        if (fb_InterstitialAd != null) {
            fb_InterstitialAd.destroy();
        }
        super.onDestroy();
    }
}
