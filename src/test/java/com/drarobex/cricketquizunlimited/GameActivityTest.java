/*
 * Drives GameActivity through a real tap on a CricFormatActivity row, so the game gets the same
 * extras a player's tap sends. The tests check runs, wickets, timeouts and dot balls, and where
 * each innings ends. They also check which scores are saved in the cricket_score preferences and
 * what back does.
 */
package com.drarobex.cricketquizunlimited;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    SharedPreferences prefs;
    GameActivity game;

    @Before
    public void setUp() {
        // Sound is on in every test, and each tap creates a player for the move sound, so the
        // shadow needs this sound's media info.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                "android.resource://com.drarobex.cricketquizunlimited/" + R.raw.move),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        // This is the preferences file that GameActivity.endMatch reads and writes.
        prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("cricket_score", Context.MODE_PRIVATE);
    }

    /** Opens the game as CricFormatActivity does after a tap on the given format row. */
    void open(int formatRow) {
        // Position 5 becomes countryIndex and shows up as the _5 suffix of saved scores.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricFormatActivity.class)
                .putExtra("position", 5).putExtra("soundStatus", true);
        CricFormatActivity format = Robolectric.buildActivity(CricFormatActivity.class, intent)
                .setup().get();
        format.findViewById(formatRow).performClick();
        // The game is built from the intent the format screen started, so its format extra comes
        // from the tapped row.
        game = Robolectric.buildActivity(GameActivity.class,
                shadowOf(format).getNextStartedActivity()).setup().get();
    }

    void tap(int id) {
        game.findViewById(id).performClick();
    }

    /** Chooses runs (a txtRun id) and answers right or wrong. */
    void ball(int run, boolean right) {
        tap(run);
        for (int id : game.optionIds) {
            TextView option = game.findViewById(id);
            if (right == option.getText().toString().equals(game.question[5])) {
                option.performClick();
                return;
            }
        }
    }

    /**
     * Each dot plays a ball for 0 runs and no wicket, but still counts toward the overs limit.
     */
    void dots(int count) {
        for (int i = 0; i < count; i++) {
            tap(R.id.txtDot);
        }
    }

    String text(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * True while the latest dialog is showing; endMatch opens one, and so does back.
     */
    boolean matchOver() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Traced: 4 right gives 4/0, and 2 wrong gives 4/1. The 6 is left unanswered past 30 seconds,
     * so onFinish takes a wicket for 4/2. The dot keeps 4/2 and makes 4 overs.
     */
    @Test
    public void ballsScoreRunsWicketsAndDots() {
        open(R.id.linearT20);
        ball(R.id.txtRun4, true);
        assertEquals("4/0", text(R.id.txtScore));
        ball(R.id.txtRun2, false);
        assertEquals("4/1", text(R.id.txtScore));
        tap(R.id.txtRun6);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("4/2", text(R.id.txtScore));
        tap(R.id.txtDot);
        assertEquals("4/2", text(R.id.txtScore));
        assertEquals("Overs 4", text(R.id.txtOvers));
        assertFalse(matchOver());
    }

    /**
     * Balls 1 to 19 leave the match open, and the 20th reaches the T20 limit. The saved 3 runs
     * beat the default stored -1. The tap after the end is ignored because clicks are off, so the
     * overs stay at 20.
     */
    @Test
    public void t20EndsAfter20BallsAndSavesTheScore() {
        open(R.id.linearT20);
        ball(R.id.txtRun3, true);
        dots(18);
        assertFalse(matchOver());
        tap(R.id.txtDot);
        assertTrue(matchOver());
        assertEquals("3/0_5", prefs.getString("t20", null));
        tap(R.id.txtDot);
        assertEquals("Overs 20", text(R.id.txtOvers));
    }

    /**
     * The tenth wicket ends the only ODI innings at 1/10. Since 1 does not beat the stored 50,
     * 50/3_1 stays.
     */
    @Test
    public void tenWicketsEndTheInningsAndABetterStoredScoreStays() {
        prefs.edit().putString("odi", "50/3_1").commit();
        open(R.id.linearODI);
        ball(R.id.txtRun1, true);
        for (int i = 0; i < 9; i++) {
            ball(R.id.txtRun1, false);
        }
        assertFalse(matchOver());
        ball(R.id.txtRun1, false);
        assertTrue(matchOver());
        assertEquals("1/10", text(R.id.txtScore));
        assertEquals("50/3_1", prefs.getString("odi", null));
    }

    /**
     * Eleven balls close innings 1 at 2/10 and switch to innings 2 at 0/0. The 3-run ball makes 12
     * balls, and 77 dots make 89. The next dot is ball 90, the Test limit, so both innings are
     * saved under test_1 and test_2.
     */
    @Test
    public void testSavesTwoInningsWithin90Overs() {
        open(R.id.linearTest);
        ball(R.id.txtRun2, true);
        for (int i = 0; i < 10; i++) {
            ball(R.id.txtRun1, false);
        }
        assertEquals("0/0", text(R.id.txtScore));
        ball(R.id.txtRun3, true);
        dots(77);
        assertFalse(matchOver());
        tap(R.id.txtDot);
        assertTrue(matchOver());
        assertEquals("2/10_5", prefs.getString("test_1", null));
        assertEquals("3/0_5", prefs.getString("test_2", null));
    }

    /**
     * No on the quit dialog only closes it. Yes leaves for CricFormatActivity with position and
     * sound, and endMatch never runs, so nothing is saved under t20.
     */
    @Test
    public void backAsksAndQuitSavesNothing() {
        open(R.id.linearT20);
        ball(R.id.txtRun4, true);
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearDialogNo).performClick();
        assertFalse(game.isFinishing());
        game.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.linearDialogYes).performClick();
        Intent next = shadowOf(game).getNextStartedActivity();
        assertEquals(CricFormatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("position", -1));
        assertTrue(next.getBooleanExtra("soundStatus", false));
        assertNull(prefs.getString("t20", null));
    }
}
