/*
 * Robolectric tests of SplashActivity covering the paths it can take. A new user sees the login
 * options; an offline device gets a retry dialog; skipping signs in as guest; Google or Facebook
 * sign-in goes through the backend; a failed call offers a retry; a returning user goes straight
 * on. Sign-in screens are answered by feeding a result intent back to the splash. The tests then
 * check the profile, token and advertise mode stored in pref, and which screen is started next.
 */
package com.garterix.jkard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashActivityTest extends Harness {

    private SplashActivity open() {
        // The permission is granted before building, so the splash starts with it already held;
        // only the permission test builds without this grant.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Answers the sign-in screen that the splash started, as the device's Google or Facebook app does. */
    private void answer(SplashActivity splash, String action, String id, String name) {
        Intent started = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(action, started.getAction());
        Intent data = new Intent().putExtra("id", id).putExtra("name", name).putExtra("email", name + "@mail.test");
        shadowOf(splash).receiveResult(started, Activity.RESULT_OK, data);
    }

    @Test
    public void theWheelTurnsThenANewUserSeesTheLoginOptions() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Only create() runs here, so the login panel can be checked before start and resume let
        // the intro go on.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        assertEquals(View.GONE, splash.findViewById(R.id.ln_login).getVisibility());
        controller.start().resume().visible();
        idle(3000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ln_login).getVisibility());
    }

    @Test
    public void offlineShowsNoInternetAndRetryOpensTheSplashAgain() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both mobile and Wi-Fi are marked disconnected, so no network type reports a connection.
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        SplashActivity splash = open();
        AlertDialog dialog = (AlertDialog) dialogWith("Please check your connenction and try again");
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // idle(0) runs the work posted by the click before finishing and the next screen are
        // checked.
        idle(0);
        assertTrue(splash.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void skipLogsInAsGuestAndOkOpensThePrivacyScreen() throws Exception {
        SplashActivity splash = open();
        idle(3000);
        splash.findViewById(R.id.text_view_skip_login).performClick();
        waitFor(() -> dialogWith(app.getString(R.string.guest)) != null);
        // The first user the backend registers gets id "1", because register numbers users from
        // users.size() + 1.
        assertEquals("1", pref.getString("user_id"));
        assertEquals("guest", pref.getString("LOGIN_TYPE"));
        dialogWith(app.getString(R.string.guest)).findViewById(R.id.txt_ok).performClick();
        assertEquals(PrivacyActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void aFailedSkipCallStillShowsTheGuestDialog() throws Exception {
        // The server is stopped before the splash opens, so the skip call fails, yet the guest
        // dialog still appears. user_id stays empty and advertise comes out as 2.
        server.stop();
        SplashActivity splash = open();
        splash.findViewById(R.id.text_view_skip_login).performClick();
        waitFor(() -> dialogWith(app.getString(R.string.guest)) != null);
        assertEquals("", pref.getString("user_id"));
        assertEquals(2, pref.getInteger("advertise"));
    }

    @Test
    public void googleSignInLogsInStoresTheProfileAndOpensThePrivacyScreen() throws Exception {
        SplashActivity splash = open();
        splash.findViewById(R.id.relative_layout_google_login).performClick();
        answer(splash, GoogleSignInApi.ACTION_SIGN_IN, "g-42", "Asha");
        // A non-empty token is the sign that the login answer has been handled, so the checks
        // below wait for it.
        waitFor(() -> !pref.getString("TOCKEN").isEmpty());
        assertEquals(PrivacyActivity.class.getName(), nextScreen(splash));
        assertEquals("Asha", pref.getString("user_name"));
        assertEquals("Asha@mail.test", pref.getString("user_email"));
        assertEquals("1", pref.getString("user_id"));
        assertEquals(2, pref.getInteger("advertise"));
        assertEquals("1", api.get_coin(pref.getString("TOCKEN"), "").execute().body().getStatus());
    }

    @Test
    public void theLoginTypeTheServerKeepsSetsTheAdvertiseMode() throws Exception {
        // Each pair is a login type kept by the backend and the advertise mode it should produce:
        // "f" gives 1, "1" gives 3 and "" gives 2.
        String[][] cases = {{"f", "1"}, {"1", "3"}, {"", "2"}};
        for (String[] c : cases) {
            // Registering the social id first from another device makes social_login find this
            // user. It returns the stored login_type, not one sent by the splash.
            api.login("other-device", "Ravi", "ravi@mail.test", "id-" + c[0], c[0]).execute();
            // Clearing pref keeps a user_id from a previous case from making the splash skip
            // login.
            pref.clear();
            SplashActivity splash = open();
            splash.findViewById(R.id.relative_layout_google_login).performClick();
            answer(splash, GoogleSignInApi.ACTION_SIGN_IN, "id-" + c[0], "Ravi");
            waitFor(() -> !pref.getString("TOCKEN").isEmpty());
            assertEquals(Integer.parseInt(c[1]), pref.getInteger("advertise"));
        }
    }

    @Test
    public void aFailedLoginShowsTheRetryDialog() throws Exception {
        server.stop();
        SplashActivity splash = open();
        splash.findViewById(R.id.sign_in_button_google).performClick();
        answer(splash, GoogleSignInApi.ACTION_SIGN_IN, "g-1", "Asha");
        waitFor(() -> dialogWith("Something went wrong. Please try again ") != null);
        ((AlertDialog) dialogWith("Ooooops !!")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(SplashActivity.class.getName(), nextScreen(splash));
    }

    @Test
    public void facebookLoginGoesThroughTheSameLogin() throws Exception {
        SplashActivity splash = open();
        splash.findViewById(R.id.relative_layout_facebook_login).performClick();
        answer(splash, LoginButton.ACTION_LOGIN, "fb-7", "Meera");
        waitFor(() -> !pref.getString("TOCKEN").isEmpty());
        assertEquals(PrivacyActivity.class.getName(), nextScreen(splash));
        assertEquals("Meera", pref.getString("user_name"));
        assertEquals("Meera@mail.test", pref.getString("user_email"));
    }

    @Test
    public void theSplashAsksAgainForThePhonePermissionOnlyWhileItMay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] phone = {Manifest.permission.READ_PHONE_STATE};
        // The request recorded at start-up is kept, so a later request can be told apart from it
        // by identity.
        Object asked = shadowOf(splash).getLastRequestedPermission();
        splash.onRequestPermissionsResult(225, phone, new int[0]);
        // Empty results and a denial made while the rationale flag is off should not trigger a new
        // request.
        splash.onRequestPermissionsResult(225, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(splash).getLastRequestedPermission());
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(phone[0], true);
        // Once the rationale should be shown, a denial makes the splash request the permission
        // again.
        splash.onRequestPermissionsResult(225, phone, new int[]{PackageManager.PERMISSION_DENIED});
        assertNotSame(asked, shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void aReturningUserGoesOnWithoutLoggingIn() {
        // A stored user_id marks a returning user, so the splash moves on to the privacy screen
        // and finishes without showing the login options.
        pref.setString("user_id", "5");
        SplashActivity splash = open();
        assertEquals(PrivacyActivity.class.getName(), nextScreen(splash));
        assertTrue(splash.isFinishing());
    }
}
