/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not rebuilt here.
 */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
