/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends StubAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    @Override
    void play(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onInterstitialDismissed(this);
    }
}
