/*
 * Robolectric checks of the Home menu, and the static helpers that the other screen tests import.
 * Each test starts a fresh HomeActivity at position 0 with sound on. The checks cover row
 * navigation, the high score dialog, and the network and Play services checks. They also cover
 * link intents with and without a browser, and the quit dialog on back.
 */
package com.drarobex.cricketquizunlimited;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.app.*;
import android.content.*;
import android.net.*;
import android.provider.Settings;
import com.google.android.gms.common.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;
/** The home menu: its rows, dialogs and links; its static helpers serve the other screens' tests. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    HomeActivity a;
    /**
     * Puts availability back to success and registers the move sound's media info, since taps play
     * it with sound on.
     */
    static void reset() {
        GooglePlayServicesUtil.setAvailabilityForTest(ConnectionResult.SUCCESS);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.drarobex.cricketquizunlimited/" + R.raw.move), new ShadowMediaPlayer.MediaInfo(100, 0));
    }
    /**
     * Every screen opens with sound on, which opens later checks for the soundStatus extra.
     */
    static <T extends Activity> T open(Class<T> c, int position) {
        return Robolectric.buildActivity(c, new Intent().putExtra("position", position).putExtra("soundStatus", true)).setup().get();
    }
    /**
     * Sets a connected Wi-Fi network, or no active network for offline.
     */
    static void online(Context c, boolean on) {
        shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
    static AlertDialog dialog() { return ShadowAlertDialog.getLatestAlertDialog(); }
    /** Taps a view of the activity, or with a negative id of the latest dialog; returns the started intent. */
    static Intent tap(Activity a, int id) {
        (id < 0 ? dialog().findViewById(-id) : a.findViewById(id)).performClick();
        // This takes the intent off the shadow's queue, so each call returns only what started
        // since the last one, or null.
        return shadowOf(a).getNextStartedActivity();
    }
    /**
     * Checks the target class and that sound stays on and the source activity is finishing. It
     * returns the intent for further checks.
     */
    static Intent opens(Activity a, Class<?> c, Intent i) {
        assertEquals(c.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("soundStatus", false));
        assertTrue(a.isFinishing());
        return i;
    }
    @Before public void setUp() { reset(); a = open(HomeActivity.class, 0); }
    @After public void tearDown() { reset(); }
    Intent tap(int id) { return tap(a, id); }
    /**
     * The tap must start a view intent; its data string is returned for comparison.
     */
    String link(int id) { Intent i = tap(id); assertEquals(Intent.ACTION_VIEW, i.getAction()); return i.getDataString(); }
    /**
     * Start Game opens CountryActivity at position 2, though Home was opened at 0. After that, row
     * taps and back do nothing.
     */
    @Test public void startGameOpensCountryAndIgnoresFurtherTaps() {
        assertEquals(2, opens(a, CountryActivity.class, tap(R.id.linearStartGame)).getIntExtra("position", -1));
        assertNull(tap(R.id.linearInstructions));
        a.onBackPressed();
        assertNull(dialog());
    }
    /**
     * Each row finishes Home, so a fresh one is opened before the next row. The high score row
     * only opens a dialog, and its local row opens HighScoreOptions.
     */
    @Test public void rowsOpenInstructionsSoundAboutAndLocalScores() {
        opens(a, InstructionActivity.class, tap(R.id.linearInstructions));
        a = open(HomeActivity.class, 0);
        opens(a, SoundActivity.class, tap(R.id.linearSound));
        a = open(HomeActivity.class, 0);
        opens(a, AboutCricketActivity.class, tap(R.id.linearAbout));
        assertNull(tap(R.id.linearAbout));
        a = open(HomeActivity.class, 0);
        assertNull(tap(R.id.linearHighScore));
        opens(a, HighScoreOptions.class, tap(-R.id.linearLocal));
        assertFalse(dialog().isShowing());
    }
    /**
     * Online with status 2, the global row shows an update message; with 18, it shows a toast.
     * Offline, it opens a dialog whose Yes opens wireless settings and keeps Home. Online with
     * success, it opens GlobalScoreActivity.
     */
    @Test public void globalScoresNeedNetworkAndPlayServices() {
        online(a, true);
        GooglePlayServicesUtil.setAvailabilityForTest(2);
        tap(R.id.linearHighScore);
        assertNull(tap(-R.id.linearGlobal));
        assertEquals("Google Play services must be updated.", shadowOf(dialog()).getMessage());
        GooglePlayServicesUtil.setAvailabilityForTest(18);
        tap(R.id.linearHighScore);
        assertNull(tap(-R.id.linearGlobal));
        assertEquals("Google Play Service is not supported in your device", ShadowToast.getTextOfLatestToast());
        online(a, false);
        tap(R.id.linearHighScore);
        assertNull(tap(-R.id.linearGlobal));
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, tap(-R.id.linearDialogYes).getAction());
        assertFalse(a.isFinishing());
        online(a, true);
        GooglePlayServicesUtil.setAvailabilityForTest(ConnectionResult.SUCCESS);
        tap(R.id.linearHighScore);
        opens(a, GlobalScoreActivity.class, tap(-R.id.linearGlobal));
    }
    /**
     * Without a browser, the store links use the market scheme. The linearFacebook row opens a
     * dialog whose two rows each link to a page.
     */
    @Test public void linksOpenStoreFacebookAndWebFallback() {
        String store = "https://play.google.com/store/", fb = "https://www.facebook.com/", rate = "details?id=com.drarobex.cricketquizunlimited";
        assertEquals("market://" + rate, link(R.id.linearRate));
        assertNull(tap(R.id.linearFacebook));
        assertEquals(fb + "examplequizpage", link(-R.id.linearLocal));
        assertEquals(fb + "pages/Example-Studio/000000000000000", link(-R.id.linearGlobal));
        assertEquals(fb + "examplequizpage/", link(R.id.ivFacebook));
        assertEquals("market://search?q=pub:ExampleStudio", link(R.id.ivMoreApps));
        assertEquals("market://" + rate, link(R.id.ivRateNow));
        // Once activity checks are on, an intent with no resolving activity cannot start. After an
        // https browser is registered, the more-apps and rate links give https store addresses
        // instead.
        shadowOf(a.getApplication()).checkActivities(true);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        web.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("b", "b.B");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
        assertEquals(store + "search?q=pub%3AExampleStudio&c=apps&hl=en", link(R.id.ivMoreApps));
        assertEquals(store + "apps/" + rate, link(R.id.ivRateNow));
        assertFalse(a.isFinishing());
    }
    /**
     * Cancel closes the quit dialog and keeps Home working, so Start Game still opens
     * CountryActivity.
     */
    @Test public void backAsksToQuitAndCancelKeepsMenu() {
        a.onBackPressed();
        AlertDialog d = dialog();
        assertTrue(d.isShowing());
        assertNull(tap(-R.id.linearDialogNo));
        assertFalse(d.isShowing());
        assertFalse(a.isFinishing());
        opens(a, CountryActivity.class, tap(R.id.linearStartGame));
    }
}
