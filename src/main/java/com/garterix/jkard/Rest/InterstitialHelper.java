/*
 * Shows a Facebook Audience Network interstitial for a given activity and reports to the caller
 * when the ad flow ends. The caller builds the helper with an activity and a loader view, then
 * calls showFacebookInterstitial with a callback. The loader stays visible while the ad loads. The
 * ad is shown as soon as it loads. The callback's onComplete runs when the user dismisses the ad
 * or when loading fails, so the caller's next step always waits on one of those two events.
 */
package com.garterix.jkard.Rest;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialHelper {

    /**
     * The tag comes from the class's simple name and is used only in the debug logs below.
     */
    private final String TAG = InterstitialHelper.class.getSimpleName();
    //for admob
    private com.google.android.gms.ads.InterstitialAd interstitialAdGoogle;
    //for fb
    private InterstitialAd interstitialAd;
    /**
     * Set VISIBLE when a load starts and GONE once the ad loads, is clicked, logs an impression or
     * is dismissed.
     */
    private LinearLayout loader;
    private Activity activity;
    private InterstitialInterface listener;


    /**
     * Only keeps references. No ad is requested until showFacebookInterstitial is called.
     */
    public InterstitialHelper(Activity activity, LinearLayout loader) {
        this.activity = activity;
        this.loader = loader;
    }

    /**
     * Each call builds a new ad and listener and stores the ad in the field, which onAdLoaded then
     * shows.
     */
    public void showFacebookInterstitial(final InterstitialInterface listener) {

        loader.setVisibility(View.VISIBLE);
        this.listener = listener;
        interstitialAd = new InterstitialAd(activity, "PLACEMENT_ID");
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.d(TAG, "onDisplayed");

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                loader.setVisibility(View.GONE);
                // Fires only after the user closes the ad, so the caller resumes after the full
                // display.
                listener.onComplete();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "onError" + adError.getErrorMessage());
                // A failed load still reports completion, so the caller is not left waiting for a
                // dismissal that will never come.
                listener.onComplete();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                loader.setVisibility(View.GONE);
                // The ad is displayed right away instead of being cached for later.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                loader.setVisibility(View.GONE);
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                loader.setVisibility(View.GONE);
            }
        };

        // loadAd returns at once, and the results arrive later through the listener callbacks.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


}
