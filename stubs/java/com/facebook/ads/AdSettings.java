/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here.
 */
package com.facebook.ads;

public class AdSettings {

    /** Off unless a test sets it: then every load with a listener fails with "No fill". */
    public static boolean noFill = false;

    public static void addTestDevice(String deviceId) {
    }
}
