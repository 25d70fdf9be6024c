/*
 * Stand-in for Google Play services (com.google.android.gms), a sign-in and ad service that is not rebuilt here.
 */
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {

    private final String id, displayName, email, photo;

    public GoogleSignInAccount(String id, String displayName, String email, String photo) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photo = photo;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Uri getPhotoUrl() {
        return photo == null ? null : Uri.parse(photo);
    }
}
