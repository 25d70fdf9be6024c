/*
 * Stand-in for the Facebook login SDK, a sign-in service that is not rebuilt here.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginResult;

/** Hands the login screen's answer to the registered callback. */
public class CallbackManager {

    /** The request code of the login screen that LoginButton starts. */
    public static final int REQUEST_CODE = 0xFB;

    private FacebookCallback<LoginResult> callback;

    public void register(FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("id")) {
            callback.onSuccess(new LoginResult(new AccessToken(data.getExtras())));
        } else {
            callback.onCancel();
        }
        return true;
    }

    public static class Factory {

        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
