/*
 * Stand-in for Google Play services (com.google.android.gms), a sign-in and ad service that is not rebuilt here.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public class GoogleSignIn {

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
