/*
 * Stand-in for Google Play services (com.google.android.gms), a sign-in and ad service that is not rebuilt here.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAd {
}
