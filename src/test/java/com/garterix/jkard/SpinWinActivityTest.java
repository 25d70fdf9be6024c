/*
 * Robolectric tests of SpinWinActivity: each test seeds the spin count in pref2, opens the
 * activity and turns the wheel, either through btn_start or by calling rotateWheelTo itself. Once
 * the win dialog appears, the test works out the winning slot from the wheel's final rotation. It
 * then checks coins in pref, spins in pref2, the on-screen counter and, for a signed-in user, the
 * backend balance. The tables below give the expected payout for each slot.
 */
package com.garterix.jkard;

import android.app.Dialog;
import android.widget.Switch;
import android.widget.TextView;

import com.bluehomestudio.luckywheel.LuckyWheel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SpinWinActivityTest extends Harness {

    /** Coins and extra spins of slots 1..15. */
    private static final int[] COINS = {50, 60, 70, 80, 0, 90, 10, 20, 0, 0, 100, 1000, 30, 40, 0};
    /**
     * Index is slot minus one. A slot that pays extra spins pays no coins: slot 5 gives 3 spins,
     * slot 9 gives 1 and slot 15 gives 2, while slot 10 gives nothing at all.
     */
    private static final int[] EXTRA_SPINS = {0, 0, 0, 0, 3, 0, 0, 0, 1, 0, 0, 0, 0, 0, 2};

    /**
     * The spin count is stored before the activity is built, so it is already in place when
     * setup() runs create, start and resume.
     */
    private SpinWinActivity open(int spins) {
        pref2.setInteger("user_spin", spins);
        return Robolectric.buildActivity(SpinWinActivity.class).setup().get();
    }

    /** The slot under the pointer at the top of the wheel. */
    private static int slotUnderPointer(LuckyWheel wheel) {
        // Java's % keeps the sign, so adding 360 and taking % again folds any rotation into
        // 0..360; for example -30 gives -30, then 330, then 330.
        float turned = ((wheel.getRotation() % 360) + 360) % 360;
        // A clockwise turn of `turned` degrees brings the wheel point at 360 - turned under the
        // top pointer, and each of the 15 slices spans 24 degrees. rotateWheelTo(3) ends at 1800 -
        // 60 = 1740, which folds to 300; then 360 - 300 = 60, 60 / 24 = 2.5, which truncates to 2,
        // and 2 + 1 gives slot 3. A rotation of 0 gives slot 1.
        return (int) (((360 - turned) % 360) / 24) + 1;
    }

    /**
     * getShownDialogs also keeps dialogs that have since been dismissed, so isShowing filters them
     * out. Only the win dialog holds img_win. A null result lets this serve as a waitFor
     * condition.
     */
    private static Dialog winDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.img_win) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void aGuestsSpinStopsOnItsTargetAndPaysThatSlotLocally() throws Exception {
        // The activity picks the slot itself, so the expectations are read back from the wheel
        // rather than fixed in advance.
        SpinWinActivity spin = open(3);
        spin.findViewById(R.id.btn_start).performClick();
        waitFor(() -> winDialog() != null);
        int slot = slotUnderPointer(spin.findViewById(R.id.lwv));
        assertEquals(COINS[slot - 1], pref.getInteger("user_coin"));
        // A spin costs one and the slot may add some back; slot 5 would leave 3 + 3 - 1 = 5.
        assertEquals(3 + EXTRA_SPINS[slot - 1] - 1, pref2.getInteger("user_spin"));
        assertEquals(String.valueOf(pref2.getInteger("user_spin")), ((TextView) spin.findViewById(R.id.txt_counter)).getText());
    }

    @Test
    public void everySlotPaysItsCoinsOrSpinsAndZeroIsBetterLuck() throws Exception {
        // A hundred spins ensures the fifteen turns below never run out.
        SpinWinActivity spin = open(100);
        LuckyWheel wheel = spin.findViewById(R.id.lwv);
        for (int slot = 1; slot <= 15; slot++) {
            int coins = pref.getInteger("user_coin"), spins = pref2.getInteger("user_spin");
            wheel.rotateWheelTo(slot);
            // Five seconds covers the wheel's four-second animation, so the reach-target callback
            // has fired before the checks run.
            idle(5000);
            assertEquals(slot, slotUnderPointer(wheel));
            assertEquals("slot " + slot, coins + COINS[slot - 1], pref.getInteger("user_coin"));
            assertEquals("slot " + slot, spins + EXTRA_SPINS[slot - 1] - 1, pref2.getInteger("user_spin"));
            String shown = texts(winDialog().getWindow().getDecorView());
            // Every zero-coin slot, including those that pay spins, is expected to show the
            // better-luck text.
            assertTrue(shown, shown.contains(COINS[slot - 1] == 0 ? "Better Luck !! Next time !!" : COINS[slot - 1] + " coins!"));
            // Closing the dialog matters here: winDialog returns the first showing match, so a win
            // dialog left open would be found again in the next turn.
            winDialog().findViewById(R.id.txt_ok).performClick();
        }
    }

    @Test
    public void aSignedInSpinAddsTheCoinsOnTheServer() throws Exception {
        // The returned token lets balance() read the coins that the backend holds for this user.
        String token = signIn("g-1", "Asha", 0);
        SpinWinActivity spin = open(3);
        spin.findViewById(R.id.btn_start).performClick();
        waitFor(() -> winDialog() != null);
        int coins = COINS[slotUnderPointer(spin.findViewById(R.id.lwv)) - 1];
        // The backend builds this message as amount + " coins added for " + title, so this also
        // checks the title the activity sends.
        assertNotNull(dialogWith(coins + " coins added for Spin Bonus"));
        assertEquals(coins, balance(token));
        winDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(coins, pref.getInteger("user_coin"));
    }

    @Test
    public void aSpinThatTheServerFailsToPayAddsNoCoins() throws Exception {
        signIn("g-1", "Asha", 0);
        // The api.url property is repointed after sign-in and before the activity opens. Its calls
        // then land on an unknown path, which ApiServer answers with 404.
        System.setProperty("api.url", server.url() + "missing/");
        SpinWinActivity spin = open(3);
        ((LuckyWheel) spin.findViewById(R.id.lwv)).rotateWheelTo(1);
        waitFor(() -> dialogWith("Something went wrong. Please try again") != null);
        winDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(0, pref.getInteger("user_coin"));
        assertEquals("0", ((TextView) spin.findViewById(R.id.txt_coin)).getText().toString());
    }

    @Test
    public void aTrialSpinPaysNothingAndLeavesTheSpins() throws Exception {
        SpinWinActivity spin = open(3);
        ((Switch) spin.findViewById(R.id.switch1)).setChecked(false);
        spin.findViewById(R.id.btn_start).performClick();
        idle(5000);
        assertNull(winDialog());
        assertEquals(0, pref.getInteger("user_coin"));
        assertEquals(3, pref2.getInteger("user_spin"));
        assertTrue(spin.findViewById(R.id.switch1).isClickable());
    }

    @Test
    public void withoutSpinsARewardedAdGivesOneMore() throws Exception {
        // With zero spins, Start shows the no_life dialog instead of turning the wheel. Its OK
        // button leads to the reward that sets the count to 1.
        SpinWinActivity spin = open(0);
        spin.findViewById(R.id.btn_start).performClick();
        Dialog noLife = dialogWith(app.getString(R.string.no_life));
        noLife.findViewById(R.id.txt_ok).performClick();
        waitFor(() -> pref2.getInteger("user_spin") == 1);
        assertEquals("1", ((TextView) spin.findViewById(R.id.txt_counter)).getText().toString());
    }
}
