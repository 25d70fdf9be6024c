/*
 * Checks both paths of PrivacyActivity. On first launch it waits for acceptance, which stores the
 * flag and opens Home. A second launch with the flag set goes to Home at once and finishes itself.
 */
package com.garterix.jkard;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PrivacyActivityTest extends Harness {

    @Test
    public void thePolicyIsShownUntilAcceptedThenHomeOpens() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(null, nextScreen(privacy));
        privacy.findViewById(R.id.btn_accept).performClick();
        assertEquals(HomeActivity.class.getName(), nextScreen(privacy));
        assertTrue(pref.getBoolean("PrivacyActivity"));

        PrivacyActivity again = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), nextScreen(again));
        assertTrue(again.isFinishing());
    }
}
