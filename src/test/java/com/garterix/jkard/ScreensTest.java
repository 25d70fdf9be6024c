/*
 * Exercises the smaller screens. It covers Use my star's conversion, a withdrawal checked by the
 * server and then seen in the history list, the history status labels, the leaderboard and
 * notification lists, the settings screen's login gate and buttons, logout, the account profile
 * and the sound switch. List screens are read with rows, which waits for the server and flattens
 * each row to one line.
 */
package com.garterix.jkard;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garterix.jkard.Adapter.WithdrawAdapter;
import com.garterix.jkard.Models.WithdrawHistoryModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Use my star, withdraw, history, leaderboard, notifications, settings, account and app settings. */
public class ScreensTest extends Harness {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of each row of the screen's list, once the server has answered. */
    private static String rows(Activity activity, int count) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for exactly count children; more or fewer rows make waitFor fail after its time
        // limit.
        waitFor(() -> list.getChildCount() == count);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < count; i++) {
            // Each row's texts are joined by spaces and closed with '|', e.g. "1 Ravi 900 Coins|".
            all.append(texts(list.getChildAt(i)).replace('\n', ' ').trim()).append('|');
        }
        return all.toString();
    }

    @Test
    public void useMyStarShowsTheCoinsTheirMoneyAndTodayAndOpensWithdrawAndHistory() {
        // 2500 stored coins show as 2.5 Rs, matching the server's notice that 1000 coins make 1
        // Rs. No sign-in or server call is needed for this screen.
        pref.setInteger("user_coin", 2500);
        UseMyStarActivity star = Robolectric.buildActivity(UseMyStarActivity.class).setup().get();
        assertEquals("2500", text(star, R.id.txt_coin));
        assertEquals("2.5 Rs", text(star, R.id.txt_earn));
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()), text(star, R.id.text_view_earning_date_activity));
        star.findViewById(R.id.rel_withdraw).performClick();
        assertEquals(WithdrawActivity.class.getName(), nextScreen(star));
        star.findViewById(R.id.rel_history).performClick();
        assertEquals(HistoryActivity.class.getName(), nextScreen(star));
    }

    @Test
    public void aWithdrawalRequestIsSentAndListedInTheHistory() throws Exception {
        // The server checks the amount against the balance. 9000 out of 5000 is refused with a
        // message shown as a toast, while 1000 is accepted and deducted at once, leaving 4000.
        String token = signIn("g-1", "Asha", 5000);
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        ((EditText) withdraw.findViewById(R.id.edt_detail)).setText("asha@upi");
        ((EditText) withdraw.findViewById(R.id.edt_amount)).setText("9000");
        withdraw.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "You have only 5000 coins".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) withdraw.findViewById(R.id.edt_amount)).setText("1000");
        withdraw.findViewById(R.id.btn_send).performClick();
        waitFor(() -> "Your request for 1000 coins is sent".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4000, balance(token));

        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // The row reads its number, today's ISO date, the amount and the pending label for a new
        // request.
        assertEquals("1 " + LocalDate.now() + " 1000 pending|", rows(history, 1));
    }

    @Test
    public void theHistoryRowsTellPendingSuccessAndFail() {
        // Only status is set, so the other row fields are null. Statuses 0, 1 and 2 must show
        // pending, Success and fail.
        WithdrawHistoryModel model = new Gson().fromJson("{\"data\":[{\"status\":\"0\"},{\"status\":\"1\"},{\"status\":\"2\"}]}",
                WithdrawHistoryModel.class);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WithdrawAdapter adapter = new WithdrawAdapter(model.getData(), activity);
        String[] shown = {"pending", "Success", "fail"};
        for (int i = 0; i < 3; i++) {
            // A fresh holder for each row, created with a FrameLayout as its parent and view type
            // 0.
            WithdrawAdapter.ViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(shown[i], ((TextView) holder.itemView.findViewById(R.id.txt_status)).getText().toString());
        }
    }

    @Test
    public void theLeaderboardListsTheUsersByCoins() throws Exception {
        // Two users on the same server: the list is led by the larger balance and numbered from 1.
        // The token sent is the last signed-in one.
        signIn("g-1", "Asha", 300);
        signIn("g-2", "Ravi", 900);
        WinnerListActivity board = Robolectric.buildActivity(WinnerListActivity.class).setup().get();
        assertEquals("1 Ravi 900 Coins|2 Asha 300 Coins|", rows(board, 2));
    }

    @Test
    public void theNotificationsAreListed() throws Exception {
        // No sign-in is needed; the server's two notifications are listed in order.
        NotificationActivity notifications = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        assertEquals("Welcome to JKard! Spin the wheel every day for coins.|1000 coins make 1 Rs: withdraw from Use my star.|",
                rows(notifications, 2));
    }

    @Test
    public void settingsGateHistoryAndAccountBehindALogin() {
        // With no user_id stored, both History and Account show the login dialog and start
        // nothing. The dialog's OK leads to SplashActivity.
        SettingActivity guest = Robolectric.buildActivity(SettingActivity.class).setup().get();
        for (int id : new int[]{R.id.img_History, R.id.img_account}) {
            guest.findViewById(id).performClick();
            assertNotNull(dialogWith(app.getString(R.string.login_required)));
            assertEquals(null, nextScreen(guest));
        }
        dialogWith(app.getString(R.string.login_required)).findViewById(R.id.txt_ok).performClick();
        assertEquals(SplashActivity.class.getName(), nextScreen(guest));

        // A stored user_id of "1" is enough to pass the gate, with no server call. The four
        // buttons then open their screens in order, and Rate us opens the store page for the app's
        // package.
        pref.setString("user_id", "1");
        SettingActivity member = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int[] buttons = {R.id.img_History, R.id.img_account, R.id.img_Leaderboard, R.id.img_Setting};
        Class<?>[] screens = {HistoryActivity.class, AccountActivity.class, WinnerListActivity.class, AppSettingActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            member.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), nextScreen(member));
        }
        member.findViewById(R.id.img_RateUs).performClick();
        Intent store = shadowOf(member).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.garterix.jkard", store.getDataString());
    }

    @Test
    public void logoutClearsTheSessionAndGoesBackToTheSplash() {
        pref.setString("user_id", "1");
        pref.setString("TOCKEN", "abc");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.img_Logout).performClick();
        // Logout leaves both keys reading as empty strings and finishes the settings screen on its
        // way to the splash.
        assertEquals("", pref.getString("user_id"));
        assertEquals("", pref.getString("TOCKEN"));
        assertEquals(SplashActivity.class.getName(), nextScreen(settings));
        assertTrue(settings.isFinishing());
    }

    @Test
    public void theAccountShowsTheStoredProfile() {
        // The account screen only reads these two keys, so no server is involved.
        pref.setString("user_name", "Asha");
        pref.setString("user_email", "asha@mail.test");
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("Asha", text(account, R.id.txt_name));
        assertEquals("asha@mail.test", text(account, R.id.txt_email));
    }

    @Test
    public void appSettingsTurnTheSoundOnAndOff() {
        pref.setBoolean("sound", true);
        // The switch starts from the stored true, and each click writes the flipped value straight
        // back.
        AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class).setup().get();
        Switch sound = settings.findViewById(R.id.switch_sound);
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(pref.getBoolean("sound"));
        sound.performClick();
        assertTrue(pref.getBoolean("sound"));
    }
}
