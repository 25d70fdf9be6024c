/*
 * Lets InterstitialHelper tell its caller that an ad was dismissed or failed.
 */
package com.garterix.jkard.Rest;

public interface InterstitialInterface {
    void onComplete();
}
