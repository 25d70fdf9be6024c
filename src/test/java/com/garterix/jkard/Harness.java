/*
 * Base class for the Robolectric tests. Before each test it starts ApiServer on port 0, points
 * RestApiClient at it through the api.url property, sets AdSettings.noFill to false and opens both
 * preference stores on the test application. After each test it stops the server and clears the
 * property. The helpers sign a user in the way the app stores a session, read a server balance,
 * advance the main looper, poll for asynchronous results, and find dialogs, view texts and started
 * screens.
 */
package com.garterix.jkard;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.garterix.jkard.Models.LoginUserModel;
import com.garterix.jkard.Rest.ApiRestClass;
import com.garterix.jkard.Rest.RestApiClient;
import com.garterix.jkard.Utils.PreferenceManager;
import com.garterix.jkard.Utils.PreferenceSingleTon;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.ApiServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app against the backend replacement, started in-process on a free port. */
@RunWith(RobolectricTestRunner.class)
public abstract class Harness {

    protected ApiServer server;
    protected ApiRestClass api;
    protected Application app;
    protected PreferenceManager pref;
    protected PreferenceSingleTon pref2;

    @Before
    public void startServer() throws IOException {
        server = new ApiServer(0);
        // Set before any client is built. getClient reads the property on every call, so both api
        // here and every screen a test opens talk to this server.
        System.setProperty("api.url", server.url());
        api = RestApiClient.getClient().create(ApiRestClass.class);
        // Reset each time because a test may set noFill to true to make ads fail.
        AdSettings.noFill = false;
        app = RuntimeEnvironment.getApplication();
        pref = new PreferenceManager(app);
        pref2 = new PreferenceSingleTon(app);
        // as a device's media framework knows the app's sound files
        for (int raw : new int[]{R.raw.hollow, R.raw.spin}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so that a changed URL, such as the "missing/" one in HomeActivityTest, cannot
        // carry into the next test.
        System.clearProperty("api.url");
    }

    /** Registers a Google user on the server with these coins and stores the session as the app does. */
    protected String signIn(String socialId, String name, int coins) throws IOException {
        // Calls run synchronously on the test thread; a login without a body fails the test here.
        // Coins are seeded by a separate add_coin call, so signIn with 0 still makes that call
        // with "0".
        LoginUserModel.DataBean user = api.login("device", name, name + "@mail.test", socialId, "g").execute().body().getData();
        api.add_coin(user.getToken(), "seed", String.valueOf(coins)).execute();
        // Only the id, name and token are stored, under the keys the screens read. user_coin is
        // left for the screens to fill from the server.
        pref.setString("user_id", user.getUser_id());
        pref.setString("user_name", name);
        pref.setString("TOCKEN", user.getToken());
        return user.getToken();
    }

    protected int balance(String token) throws IOException {
        // Reads the server's balance directly, bypassing the app, so tests can compare it with the
        // stored user_coin.
        return api.get_coin(token, "").execute().body().getData();
    }

    protected static void idle(long millis) {
        // Moves Robolectric's main-looper clock forward by millis and runs the tasks that fall
        // due, including Retrofit callbacks posted to that looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the server answer and the main looper run until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 250 rounds advances 20 ms of looper time and sleeps 20 ms of real time, so
        // the server and network threads get to answer. That allows about 5 s of each before the
        // final assert fails the test.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle(20);
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The showing dialog that holds this text, or null. */
    protected static Dialog dialogWith(String text) {
        // The shown-dialogs list may also hold dialogs since dismissed, hence the isShowing check.
        // A match is any substring of all the texts in the window.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    protected static String texts(View view) {
        // Walks the views depth first, adding each TextView's text followed by a newline. A dialog
        // with the title "A" and the button "OK" gives "A\nOK\n"; buttons count because they are
        // TextViews.
        StringBuilder all = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The class name of the screen that the activity started last, or null. */
    protected static String nextScreen(Activity activity) {
        // Robolectric removes the intent it returns. Each start is therefore seen once, and a
        // second call gives null until something else starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}
