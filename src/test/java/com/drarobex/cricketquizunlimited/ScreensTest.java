/*
 * Drives three screens reached from the home screen under Robolectric: the instruction pager, the
 * sound switch and the About page. The helpers open an activity with a "soundStatus" extra, drain
 * the main looper so posted work such as fades can finish, read a TextView's text, and press back
 * while checking that the screen finishes and starts the expected activity with the same sound
 * flag. The sound test then builds the splash, so the stored switch value has to reach the
 * splash's next intent.
 */
package com.drarobex.cricketquizunlimited;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

/** Instructions, sound switch and About, as HomeActivity opens them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @Before
    public void media() {
        // Gives the move sound's resource URI a 100 ms duration and no preparation delay, because
        // Robolectric's ShadowMediaPlayer rejects a data source it has no media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.drarobex.cricketquizunlimited/" + R.raw.move), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static <T extends Activity> T open(Class<T> c, boolean sound) {
        return Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("soundStatus", sound)).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String t(Activity a, int id) {
        // The id must name a TextView on the current layout, or the cast or the text call throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static Intent back(Activity a, Class<?> to, boolean sound) {
        a.onBackPressed();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(to.getName(), i.getComponent().getClassName());
        // The default is the opposite of the expected flag, so an intent without the extra fails.
        assertEquals(sound, i.getBooleanExtra("soundStatus", !sound));
        assertTrue(a.isFinishing());
        return i;
    }

    @Test
    public void instructionsStepWrapAndWaitForFade() {
        InstructionActivity a = open(InstructionActivity.class, true);
        View next = a.findViewById(R.id.linearNext);
        String first = t(a, R.id.txtInstruction);
        Set<String> seen = new HashSet<>();
        // From the first line, steps 1 to 16 reach the last line, whose button reads From
        // Beginning, and step 17 wraps back to the first, so 17 distinct lines are seen.
        for (int i = 1; i < 18; i++) {
            next.performClick();
            String line = t(a, R.id.txtInstruction);
            // Without idling, the first click's fade is still running, so this click and the back
            // press must leave the line unchanged and the screen open.
            next.performClick();
            a.onBackPressed();
            assertEquals(line, t(a, R.id.txtInstruction));
            assertEquals(i == 16 ? "From Beginning" : "Next", t(a, R.id.txtNext));
            seen.add(line);
            // Lets the fade end so the next click is taken.
            idle();
        }
        assertFalse(a.isFinishing());
        assertEquals(17, seen.size());
        assertEquals(first, t(a, R.id.txtInstruction));
        back(a, HomeActivity.class, true);
    }

    /**
     * With tap null only the current state is checked. The preference default is true only then,
     * so a missing value passes for the initial ON, while after a tap to ON the value must really
     * be stored.
     */
    void state(SoundActivity a, View tap, String text, int bg) {
        if (tap != null) tap.performClick();
        assertEquals(text, t(a, R.id.txtSoundState));
        assertEquals(bg, shadowOf(a.findViewById(R.id.linearSoundState).getBackground()).getCreatedFromResId());
        assertEquals(text.equals("ON"), a.getSharedPreferences("dadagiri_sound", 0).getBoolean("soundStatus", tap == null));
    }

    @Test
    public void soundToggleIsStoredAndReadBySplash() {
        SoundActivity a = open(SoundActivity.class, true);
        View tap = a.findViewById(R.id.linearSoundState);
        state(a, null, "ON", R.drawable.sound_on);
        state(a, tap, "OFF", R.drawable.sound_off);
        // The text row toggles just as the switch does.
        state(a, a.findViewById(R.id.linearSoundStateText), "ON", R.drawable.sound_on);
        state(a, tap, "OFF", R.drawable.sound_off);
        PausedExecutorService executor = new PausedExecutorService();
        // AsyncTask work now waits in this executor until runAll, and idle then delivers what it
        // posts to the main thread.
        ShadowPausedAsyncTask.overrideExecutor(executor);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        executor.runAll();
        idle();
        // The splash must pass on the OFF stored above, and the true default makes a missing extra
        // fail.
        assertFalse(shadowOf(splash).getNextStartedActivity().getBooleanExtra("soundStatus", true));
        back(a, HomeActivity.class, false);
    }

    @Test
    public void aboutShowsTextInFontAndGoesHome() {
        // The intent that Home started for its About row is used to open About.
        Intent fromHome = HomeActivityTest.tap(HomeActivityTest.open(HomeActivity.class, 0), R.id.linearAbout);
        AboutCricketActivity a = Robolectric.buildActivity(AboutCricketActivity.class, fromHome).setup().get();
        TextView text = a.findViewById(R.id.txtAboutCricket);
        assertTrue(text.getText().length() > 0);
        // Robolectric records the asset path as the family name, so this shows the typeface was
        // made from that font asset.
        assertEquals("font/isocpeur.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
        back(a, HomeActivity.class, true);
    }
}
