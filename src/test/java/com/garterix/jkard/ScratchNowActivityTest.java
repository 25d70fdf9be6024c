/*
 * Tests the scratch screen by scratching a real ScratchCard with touch events. A guest's win is
 * added only to the stored coins, while a signed-in user's win is also added on the server; both
 * cost one card. With no cards, a rewarded ad grants one and cancelling leaves the screen. open
 * presets the stored card count for each test.
 */
package com.garterix.jkard;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Date;

import in.myinnos.androidscratchcard.ScratchCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

public class ScratchNowActivityTest extends Harness {

    private ScratchNowActivity open(int cards) {
        // Storing today's date marks the daily limits as already set, so the screen starts from
        // the given number of cards.
        pref2.setString("spin_last_date", new SimpleDateFormat("yyyy/MM/dd").format(new Date()));
        pref2.setInteger("user_scratch", cards);
        return Robolectric.buildActivity(ScratchNowActivity.class).setup().get();
    }

    private static ScratchCard card(ScratchNowActivity scratch) {
        ViewGroup holder = scratch.findViewById(R.id.scratch_view);
        // The last child is the current card. After a confirmed win a different card takes that
        // place, which the signed-in test checks with assertNotSame.
        return (ScratchCard) holder.getChildAt(holder.getChildCount() - 1);
    }

    /** Drags a finger row by row over the whole card, which gives way on the way; returns the number under it. */
    private static int scratch(ScratchNowActivity scratch) {
        ScratchCard card = card(scratch);
        // The prize is the number shown under the card, read before scratching begins.
        int lucky = Integer.parseInt(((TextView) scratch.findViewById(R.id.txt_lucky)).getText().toString());
        long time = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Ten steps in each direction. For example, a 200 px high card is crossed at y = 0, 20 …
        // 180, giving a 10×10 grid of moves that uncovers more than the 30 % the card needs before
        // it hides.
        for (int y = 0; y < card.getHeight(); y += card.getHeight() / 10) {
            for (int x = 0; x < card.getWidth(); x += card.getWidth() / 10) {
                card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        assertEquals(View.GONE, card.getVisibility());
        return lucky;
    }

    @Test
    public void aGuestScratchesOverThirtyPercentAndWinsTheNumberLocally() {
        ScratchNowActivity scratch = open(2);
        int lucky = scratch(scratch);
        // The prize lies between 5 and 40 coins. A guest starting from nothing ends with exactly
        // that many stored, and the 2 cards drop to 1 on the counter.
        assertTrue(lucky >= 5 && lucky <= 40);
        assertNotNull(dialogWith(app.getString(R.string.win1) + " " + lucky + " coins."));
        assertEquals(lucky, pref.getInteger("user_coin"));
        assertEquals(1, pref2.getInteger("user_scratch"));
        assertEquals("1", ((TextView) scratch.findViewById(R.id.txt_counter)).getText().toString());
    }

    @Test
    public void aSignedInScratchAddsTheCoinsOnTheServerAndSetsTheNextCard() throws Exception {
        // Seeded with 0 coins, so after the win the server balance equals the prize.
        String token = signIn("g-1", "Asha", 0);
        ScratchNowActivity scratch = open(2);
        ScratchCard first = card(scratch);
        int lucky = scratch(scratch);
        waitFor(() -> dialogWith(lucky + " coins added for Scratch Bonus") != null);
        assertEquals(lucky, balance(token));
        assertEquals(lucky, pref.getInteger("user_coin"));
        assertEquals(1, pref2.getInteger("user_scratch"));
        // Confirming the dialog replaces the used card with a new, visible one.
        dialogWith(lucky + " coins added for Scratch Bonus").findViewById(R.id.txt_ok).performClick();
        assertNotSame(first, card(scratch));
        assertEquals(View.VISIBLE, card(scratch).getVisibility());
    }

    @Test
    public void withoutCardsARewardedAdGivesOneAndCancelGoesBack() throws Exception {
        // With 0 cards the no_scratch dialog offers an ad: OK shows it, and the reward brings the
        // count to 1 with a usable card. Cancel on a fresh screen finishes the activity.
        ScratchNowActivity scratch = open(0);
        Dialog noCard = dialogWith(app.getString(R.string.no_scratch));
        noCard.findViewById(R.id.txt_ok).performClick();
        waitFor(() -> pref2.getInteger("user_scratch") == 1);
        assertEquals(View.VISIBLE, card(scratch).getVisibility());

        ScratchNowActivity again = open(0);
        dialogWith(app.getString(R.string.no_scratch)).findViewById(R.id.txt_cancel).performClick();
        assertTrue(again.isFinishing());
    }
}
