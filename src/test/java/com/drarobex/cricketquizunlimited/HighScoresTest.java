/*
 * Robolectric checks of the local high score screens, which read the cricket_score preferences
 * that GameActivity writes as runs/wickets_country. With nothing stored, each screen shows 0/0 and
 * no flag. After scores are stored, each shows the part before the underscore and the flag of the
 * country index after it. Back leads to HighScoreOptions and from there Home.
 */
package com.drarobex.cricketquizunlimited;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Local high scores: HighScoreOptions, then the T20/ODI and Test screens. */
@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
    @Before
    public void media() {
        new ScreensTest().media();
    }

    <T extends Activity> T open(int row, Class<T> c) {
        HighScoreOptions o = ScreensTest.open(HighScoreOptions.class, true);
        o.findViewById(row).performClick();
        Intent i = shadowOf(o).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /**
     * A negative flag means the image must have no drawable; otherwise it must come from
     * CountryActivity.flagIds at that index.
     */
    void check(Activity a, int text, String score, int img, int flag) {
        assertEquals(score, ScreensTest.t(a, text));
        ImageView v = a.findViewById(img);
        if (flag < 0) assertNull(v.getDrawable());
        else assertEquals(CountryActivity.flagIds[flag], shadowOf(v.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void screensShowZeroThenStoredScoresWithFlags() {
        check(open(R.id.linearT20, HighScoreEach.class), R.id.txtScore, "0/0", R.id.imgScore, -1);
        check(open(R.id.linearODI, HighScoreEach.class), R.id.txtScore, "0/0", R.id.imgScore, -1);
        HighScoreTest t = open(R.id.linearTest, HighScoreTest.class);
        check(t, R.id.txtScore1, "Innings 1\n0/0", R.id.imgScore1, -1);
        check(t, R.id.txtScore2, "Innings 2\n0/0", R.id.imgScore2, -1);
        // For example, 45/3_5 must show as 45/3 with flag 5, and test_2 as Innings 2 with 88/4 and
        // flag 16.
        t.getSharedPreferences("cricket_score", 0).edit().putString("t20", "45/3_5").putString("odi", "120/7_12")
                .putString("test_1", "210/10_0").putString("test_2", "88/4_16").commit();
        check(open(R.id.linearT20, HighScoreEach.class), R.id.txtScore, "45/3", R.id.imgScore, 5);
        HighScoreEach e = open(R.id.linearODI, HighScoreEach.class);
        check(e, R.id.txtScore, "120/7", R.id.imgScore, 12);
        t = open(R.id.linearTest, HighScoreTest.class);
        check(t, R.id.txtScore1, "Innings 1\n210/10", R.id.imgScore1, 0);
        check(t, R.id.txtScore2, "Innings 2\n88/4", R.id.imgScore2, 16);
        ScreensTest.back(t, HighScoreOptions.class, true);
        // The intent from this back is used to build HighScoreOptions, whose own back must open
        // HomeActivity.
        Intent i = ScreensTest.back(e, HighScoreOptions.class, true);
        ScreensTest.back(Robolectric.buildActivity(HighScoreOptions.class, i).setup().get(), HomeActivity.class, true);
    }
}
