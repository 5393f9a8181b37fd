/*
 * Starts the app the way the launcher does and checks what follows. launch() resolves the
 * package's launch intent and builds the activity it names, which must be a MainActivity. It holds
 * that activity's AsyncTask work in a paused executor and checks that back is ignored while the
 * work waits. It then runs the work and the main looper and returns the intent the finished splash
 * started. The tests follow that intent to the home screen, check the question database built on
 * first launch, and check AppSettings' defaults and stored rating.
 */
package com.drarobex.cricketquizunlimited;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

import com.drarobex.cricketquizunlimited.config.AppSettings;
import com.drarobex.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The app as the phone starts it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    Application app = RuntimeEnvironment.getApplication();

    /** Starts the launcher entry, runs the splash to its end and returns the intent it started. */
    Intent launch() throws Exception {
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity splash = Robolectric.buildActivity(
                Class.forName(start.getComponent().getClassName()).asSubclass(MainActivity.class), start).setup().get();
        splash.onBackPressed();
        // Back does nothing while the splash's background work is still pending.
        assertFalse(splash.isFinishing());
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, splash.getRequestedOrientation());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void launcherShowsSplashThenHome() throws Exception {
        assertTrue(app instanceof QuizzyApplication);
        Intent home = launch();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // A fresh app has no stored sound choice, so sound starts on; the false default makes a
        // missing extra fail.
        assertTrue(home.getBooleanExtra("soundStatus", false));
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        System.out.println("Started QuizzyApplication, MainActivity, then " + activity.getLocalClassName());
    }

    @Test
    public void firstLaunchCreatesQuestionDatabaseOnce() throws Exception {
        // commit() writes at once, before the splash reads the preference.
        app.getSharedPreferences("dadagiri_sound", 0).edit().putBoolean("soundStatus", false).commit();
        assertFalse(launch().getBooleanExtra("soundStatus", true));
        // The lookup default is "no", so only a stored "yes" passes.
        assertEquals("yes", app.getSharedPreferences("database_dadagiri_cricket", 0).getString("load", "no"));
        DatabaseHelper database = new DatabaseHelper(app, "cricket_dadagiri.db");
        for (int level : new int[] {1, 2, 3, 4, 6}) {
            String[] question = database.getRandomQuestion(level);
            // Entry 0 is the question text, used as the failure message; entries 1 to 4 are the
            // options, and entry 5 is the answer, which must be one of them.
            assertTrue(question[0], java.util.Arrays.asList(question).subList(1, 5).contains(question[5]));
        }
        // Unlike the levels above, level 5 gives null.
        assertNull(database.getRandomQuestion(5));
        database.close();
        app.deleteDatabase("cricket_dadagiri.db");
        // The load flag is already "yes", so this launch must not build the database again.
        launch();
        assertFalse(app.getDatabasePath("cricket_dadagiri.db").exists());
    }

    @Test
    public void appSettingsHoldStoredAndRemoteDefaults() {
        AppSettings settings = AppSettings.getInstance();
        assertTrue(settings.isAdEnabled());
        assertTrue(settings.getApps().contains("com.drarobex.example2"));
        assertFalse(settings.isUserRated());
        settings.setUserRated(true);
        // The field is reset directly, so only loadPreferences can bring true back, which shows
        // that the setter stored the value.
        settings.userRated = false;
        settings.loadPreferences(app);
        assertTrue(settings.isUserRated());
    }
}
