/*
 * Stand-in for Google Play services (com.google.android.gms), a sign-in and ad service that is not rebuilt here.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;

public class Auth {

    public static final Object GOOGLE_SIGN_IN_API = "auth.GOOGLE_SIGN_IN_API";

    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi();
}
