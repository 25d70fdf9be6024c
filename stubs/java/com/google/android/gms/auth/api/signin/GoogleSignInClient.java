/*
 * Stand-in for Google Play services (com.google.android.gms), a sign-in and ad service that is not rebuilt here.
 */
package com.google.android.gms.auth.api.signin;

/** No account is kept, so signing out has nothing more to do. */
public class GoogleSignInClient {

    public void signOut() {
    }
}
