/*
 * Robolectric checks of CricFormatActivity, opened at position 7 with a chosen connectivity and
 * Play services status. Each format row starts GameActivity with that position and the format name
 * when offline, when the status is success, or when it is 18. Online with status 2, a tap shows a
 * prompt instead, and back returns to CountryActivity.
 */
package com.drarobex.cricketquizunlimited;
import static com.drarobex.cricketquizunlimited.HomeActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.AlertDialog;
import android.content.Intent;
import com.google.android.gms.common.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
/** The format picker: the three formats, the Play services prompt and back. */
@RunWith(RobolectricTestRunner.class)
public class CricFormatActivityTest {
    CricFormatActivity a;
    /**
     * Runs before and after each test, so a status set here does not carry into other tests.
     */
    @Before @After public void setUp() { reset(); }
    void open(boolean online, int status) {
        a = HomeActivityTest.open(CricFormatActivity.class, 7);
        online(a, online);
        GooglePlayServicesUtil.setAvailabilityForTest(status);
    }
    void plays(String format, Intent i) {
        assertEquals(7, opens(a, GameActivity.class, i).getIntExtra("position", -1));
        assertEquals(format, i.getStringExtra("format"));
    }
    @Test public void formatsStartGameOfflineOnlineAndOnUnresolvableError() {
        open(false, 2);
        plays("t20", tap(a, R.id.linearT20));
        open(true, ConnectionResult.SUCCESS);
        plays("odi", tap(a, R.id.linearODI));
        open(true, 18);
        plays("test", tap(a, R.id.linearTest));
    }
    /**
     * Yes on the prompt closes it, shows an update message and keeps the picker open. No on a
     * later prompt still starts the game.
     */
    @Test public void recoverableErrorAsksToUpdate() {
        open(true, 2);
        assertNull(tap(a, R.id.linearT20));
        AlertDialog prompt = dialog();
        assertNull(tap(a, -R.id.linearDialogYes));
        assertFalse(prompt.isShowing());
        assertEquals("Google Play services must be updated.", shadowOf(dialog()).getMessage());
        assertFalse(a.isFinishing());
        assertNull(tap(a, R.id.linearODI));
        plays("odi", tap(a, -R.id.linearDialogNo));
    }
    /**
     * The position goes back with the intent, so the country picker reopens at country 7.
     */
    @Test public void backReturnsToSameCountry() {
        open(false, 0);
        a.onBackPressed();
        assertEquals(7, opens(a, CountryActivity.class, shadowOf(a).getNextStartedActivity()).getIntExtra("position", -1));
    }
}
