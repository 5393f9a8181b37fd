/*
 * Robolectric checks of GlobalScoreActivity against a faked Play services availability. When
 * available, the achievements row starts an intent with the games SHOW_ACHIEVEMENTS action. The
 * all-scores row opens a dialog whose rows start leaderboard intents for the T20 and ODI ids. With
 * another status, and after a canceled result for request 9001, a sign-in failure dialog shows.
 */
package com.drarobex.cricketquizunlimited;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Achievements and leaderboards through the games client, and its failures. */
@RunWith(RobolectricTestRunner.class)
public class GlobalScoreActivityTest {
    ActivityController<GlobalScoreActivity> c;
    GlobalScoreActivity a;

    /**
     * Runs before and after each test and puts availability back to success, so a failing status
     * set in one test does not reach the next.
     */
    @Before
    @After
    public void reset() {
        new ScreensTest().media();
        GooglePlayServicesUtil.setAvailabilityForTest(ConnectionResult.SUCCESS);
    }

    void open() {
        c = Robolectric.buildActivity(GlobalScoreActivity.class, new Intent().putExtra("soundStatus", true)).setup();
        a = c.get();
    }

    /**
     * Returns the intent started by the tap, or null when the tap started none.
     */
    Intent tap(int id) {
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The all-scores tap only opens the dialog. The chosen row must close it and start an intent
     * whose leaderboardId equals the given string resource.
     */
    void board(int row, int id) {
        assertNull(tap(R.id.frameAllScore));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.findViewById(row).performClick();
        assertFalse(d.isShowing());
        assertEquals(a.getString(id), shadowOf(a).getNextStartedActivity().getStringExtra("leaderboardId"));
    }

    @Test
    public void connectedClientOpensAchievementsAndLeaderboards() {
        open();
        ScreensTest.idle();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", tap(R.id.frameAchievement).getAction());
        board(R.id.linearLocal, R.string.leaderboard_t20_score);
        board(R.id.linearGlobal, R.string.leaderboard_odi_score);
        // Right after stop, an achievements tap starts nothing; after the next idle, the same tap
        // starts an intent again.
        c.stop();
        assertNull(tap(R.id.frameAchievement));
        ScreensTest.idle();
        assertNotNull(tap(R.id.frameAchievement));
        ScreensTest.back(a, HomeActivity.class, true);
    }

    String message() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void failedConnectionAndSignInShowDialogs() {
        // Availability is set to a non-success status before the screen opens.
        GooglePlayServicesUtil.setAvailabilityForTest(1);
        open();
        ScreensTest.idle();
        AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.signin_failure), message());
        // The tap starts nothing and opens a new dialog instead of reusing the earlier one.
        assertNull(tap(R.id.frameAchievement));
        ScreensTest.idle();
        assertNotSame(failed, ShadowAlertDialog.getLatestAlertDialog());
        a.onActivityResult(9001, Activity.RESULT_CANCELED, null);
        assertEquals(a.getString(R.string.signin_failure), message());
    }
}
