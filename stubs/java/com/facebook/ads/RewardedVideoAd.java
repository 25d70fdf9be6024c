/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here.
 */
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd extends StubAd<RewardedVideoAdExtendedListener> {

    public RewardedVideoAd(Context context, String placementId) {
    }

    @Override
    void play(RewardedVideoAdExtendedListener listener) {
        listener.onRewardedVideoCompleted();
        listener.onRewardedVideoClosed();
    }
}
