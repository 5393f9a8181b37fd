/*
 * Robolectric checks of CountryActivity, built on HomeActivityTest's static helpers. The arrows
 * step through 17 countries and wrap around. While a slide animation runs, further taps do nothing
 * until the main looper idles. Go or the name row opens CricFormatActivity with the shown
 * position, and back returns Home.
 */
package com.drarobex.cricketquizunlimited;
import static com.drarobex.cricketquizunlimited.HomeActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;
import android.widget.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
/** The country picker: arrows, Go, the name and back. */
@RunWith(RobolectricTestRunner.class)
public class CountryActivityTest {
    /**
     * Parallel with FLAGS and in picker order; an underscore stands for the space in the shown
     * name.
     */
    static final String[] NAMES = "Afganistan Australia Bangladesh Canada England India Ireland Kenea Netherland Newzeland Pakistan Scotland South_Africa Srilanka USA West_Indies Zimbabuwe".split(" ");
    static final String[] FLAGS = "afg austr bang canada england india ireland kenya neth newzealand pak scot south_africa srilanka usa west_indies zimba".split(" ");
    CountryActivity a;
    @Before public void setUp() { reset(); }
    /**
     * Checks the name text and that the flag was created from the flag_ drawable of index i.
     */
    void shows(int i) {
        assertEquals(NAMES[i].replace('_', ' '), ((TextView) a.findViewById(R.id.txtCountry)).getText().toString());
        assertEquals(a.getResources().getIdentifier("flag_" + FLAGS[i], "drawable", a.getPackageName()),
                shadowOf(((ImageView) a.findViewById(R.id.imgCountry)).getDrawable()).getCreatedFromResId());
    }
    /**
     * The first tap must finish the picker and open CricFormatActivity with the position; a second
     * tap starts nothing.
     */
    void picks(int id, int position) {
        assertEquals(position, opens(a, CricFormatActivity.class, tap(a, id)).getIntExtra("position", -1));
        assertNull(tap(a, id));
    }
    @Test public void arrowsStepThroughAllCountriesAndWaitForAnimation() {
        a = open(CountryActivity.class, 0);
        // At i = 17 the picker has wrapped past the last country, so shows(17 % 17) expects index
        // 0 again.
        for (int i = 1; i <= 17; i++) {
            tap(a, R.id.imgRight);
            assertNull(tap(a, R.id.imgRight));
            assertNull(tap(a, R.id.frameGo));
            a.onBackPressed();
            assertNull(shadowOf(a).getNextStartedActivity());
            shows(i % 17);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The second left tap comes during the first one's animation and is ignored, so from index
        // 0 the picker shows 16, not 15.
        tap(a, R.id.imgLeft);
        tap(a, R.id.imgLeft);
        shows(16);
        shadowOf(Looper.getMainLooper()).idle();
        tap(a, R.id.imgLeft);
        shows(15);
    }
    @Test public void goAndNameOpenFormatsForCountry() {
        a = open(CountryActivity.class, 2);
        shows(2);
        picks(R.id.frameGo, 2);
        a = open(CountryActivity.class, 16);
        picks(R.id.linearCountryName, 16);
    }
    @Test public void backReturnsHome() {
        a = open(CountryActivity.class, 5);
        a.onBackPressed();
        opens(a, HomeActivity.class, shadowOf(a).getNextStartedActivity());
    }
}
