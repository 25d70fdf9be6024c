/*
 * Stand-in for the Facebook login SDK, a sign-in service that is not rebuilt here.
 */
package com.facebook;

import android.os.Bundle;

/** Holds the profile (id, name, email) that the login screen answered with. */
public class AccessToken {

    final Bundle profile;

    public AccessToken(Bundle profile) {
        this.profile = profile;
    }
}
