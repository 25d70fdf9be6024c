/*
 * Drives HomeActivity against the in-process server. It checks the balance, the daily spin and
 * scratch limits kept in PreferenceSingleTon, the sound toggle, the screens each button opens, the
 * gate on Use my star, and the rewarded ad that adds a spin. open() builds the screen fully, then
 * waitFor lets server answers reach the main looper before views or preferences are read. JUnit
 * runs Harness's setup before pauseFrames, so the server is already up.
 */
package com.garterix.jkard;

import android.widget.TextView;

import com.facebook.ads.AdSettings;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class HomeActivityTest extends Harness {

    /**
     * Uses the same yyyy/MM/dd form the app stores as spin_last_date, so the stored value can be
     * compared or preset directly.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy/MM/dd").format(new Date());

    @Before
    public void pauseFrames() {
        // frames run only as the clock moves, so Home's endless button bounce can't hold the looper
        ShadowChoreographer.setPaused(true);
    }

    private HomeActivity open() {
        // setup runs create through resume at once. Anything that comes from the server arrives
        // later and needs waitFor.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    @Test
    public void aSignedInUserSeesTheBalanceAndTodaysLimits() throws Exception {
        // A fresh user with no stored reset date: Home sets the limits to 10 spins and 5 scratch
        // cards, stores the 1200 coins and records today as the reset date.
        signIn("g-1", "Asha", 1200);
        HomeActivity home = open();
        waitFor(() -> text(home, R.id.txt_coin).equals("1200"));
        waitFor(() -> text(home, R.id.txt_spin).equals("10"));
        assertEquals("5", text(home, R.id.txt_scratch));
        assertEquals(1200, pref.getInteger("user_coin"));
        assertEquals(TODAY, pref2.getString("spin_last_date"));
    }

    @Test
    public void theDailyLimitsResetOnlyOnceADayAndShowTheirDialogsAtZero() throws Exception {
        // Today's date is already stored, so the stored 0 spins and 2 scratches are kept rather
        // than reset. Only the spins dialog shows.
        signIn("g-1", "Asha", 0);
        pref2.setString("spin_last_date", TODAY);
        pref2.setInteger("user_spin", 0);
        pref2.setInteger("user_scratch", 2);
        HomeActivity home = open();
        waitFor(() -> dialogWith("You have used all your spins for today. Come back tomorrow!") != null);
        assertEquals(null, dialogWith("You have used all your scratch cards for today. Come back tomorrow!"));
        assertEquals("0", text(home, R.id.txt_spin));
        assertEquals("2", text(home, R.id.txt_scratch));
    }

    @Test
    public void anUnknownTokenOrAFailedServerShowsTheStoredCoins() throws Exception {
        // The server does not know this token, so the stored 70 coins stay on screen.
        pref.setString("user_id", "9");
        pref.setString("TOCKEN", "expired");
        pref.setInteger("user_coin", 70);
        HomeActivity home = open();
        waitFor(() -> text(home, R.id.txt_coin).equals("70"));

        // Requests now go to paths under missing/ that the server does not serve, and Home still
        // shows the stored 80.
        System.setProperty("api.url", server.url() + "missing/");
        pref.setInteger("user_coin", 80);
        HomeActivity failed = open();
        waitFor(() -> text(failed, R.id.txt_coin).equals("80"));
    }

    @Test
    public void aGuestGetsFiveSpinsAndIsToldSo() {
        // No user_id is stored, so no server call is involved, and the 5-spin grant is visible
        // right after setup.
        HomeActivity home = open();
        assertNotNull(dialogWith("You won 5 spins!"));
        assertEquals(5, pref2.getInteger("user_spin"));
        assertEquals("5", text(home, R.id.txt_spin));
    }

    @Test
    public void theSoundButtonTurnsTheSoundOffAndOn() {
        pref.setBoolean("sound", true);
        HomeActivity home = open();
        // Each tap flips the stored flag, starting from true.
        home.findViewById(R.id.img_sound).performClick();
        assertFalse(pref.getBoolean("sound"));
        home.findViewById(R.id.img_sound).performClick();
        assertTrue(pref.getBoolean("sound"));
    }

    @Test
    public void theButtonsOpenTheirScreens() {
        pref.setBoolean("sound", true);
        HomeActivity home = open();
        // buttons[i] must open screens[i]. idle lets any delayed start happen. nextScreen takes
        // each intent off the queue, so every check sees only its own start.
        int[] buttons = {R.id.btn_board, R.id.btn_play, R.id.btn_status, R.id.img_setting, R.id.img_notification};
        Class<?>[] screens = {WinnerListActivity.class, SpinWinActivity.class, ScratchNowActivity.class,
                SettingActivity.class, NotificationActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            idle(200);
            assertEquals(screens[i].getName(), nextScreen(home));
        }
    }

    @Test
    public void useMyStarNeedsALoginAndEnoughCoinsWhenChecked() throws Exception {
        // Guest first: the button asks for a login instead of opening anything.
        HomeActivity guest = open();
        guest.findViewById(R.id.btn_use_star).performClick();
        idle(200);
        assertNotNull(dialogWith(app.getString(R.string.login_required)));

        signIn("g-1", "Asha", 100);
        // With check_use_star at 1, the button needs enough coins, and 100 is refused. The test
        // waits until the server's 100 coins are stored, so the refusal is checked against them.
        pref.setInteger("check_use_star", 1);
        HomeActivity home = open();
        waitFor(() -> pref.getInteger("user_coin") == 100);
        home.findViewById(R.id.btn_use_star).performClick();
        idle(200);
        assertNotNull(dialogWith(app.getString(R.string.coins_required)));
        assertEquals(null, nextScreen(home));

        // At 0 the same click opens UseMyStarActivity despite the 100 coins.
        pref.setInteger("check_use_star", 0);
        home.findViewById(R.id.btn_use_star).performClick();
        idle(200);
        assertEquals(UseMyStarActivity.class.getName(), nextScreen(home));
    }

    @Test
    public void aRewardedAdGivesOneMoreSpin() throws Exception {
        // A guest starts with 5 spins, so a completed rewarded ad makes 6, both stored and shown.
        HomeActivity home = open();
        home.findViewById(R.id.btn_spin).performClick();
        waitFor(() -> pref2.getInteger("user_spin") == 6);
        assertEquals("6", text(home, R.id.txt_spin));
    }

    @Test
    public void anAdThatFailsIsReported() throws Exception {
        // With noFill set, the ad fails; Home reports it to the server once and the spin count
        // stays at 5.
        AdSettings.noFill = true;
        HomeActivity home = open();
        home.findViewById(R.id.btn_spin).performClick();
        idle(200);
        waitFor(() -> server.adBlockReports().size() == 1);
        assertEquals(5, pref2.getInteger("user_spin"));
    }
}
