/*
 * Lets the user cycle through a fixed ring of cricket countries with left and right arrows,
 * showing each one's flag and name, then pick the shown country to open CricFormatActivity. The
 * starting position and the sound flag arrive in the launching intent; both go on to the next
 * screen, or only the sound flag goes back to HomeActivity on back. A single inputEnabled latch
 * gates every tap and the back key: each accepted action clears it first, the arrow handlers set
 * it again only from the listener passed into the chain started on countryLayout, and the
 * navigating handlers leave it cleared because the activity finishes.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b;
import com.a.a.c;

public class CountryActivity extends Activity {

    ImageView leftArrow, rightArrow, flagImage;
    TextView goText, countryNameText;
    /**
     * Shared index into countryNames and flagIds; it stays within 0..length-1 because both arrow
     * handlers wrap it.
     */
    int currentIndex;
    LinearLayout countryLayout, countryNameLayout;
    FrameLayout goFrame;

    boolean soundEnabled;
    /**
     * True when taps and back are accepted; each accepted action clears it, so repeated taps in
     * quick succession act only once.
     */
    boolean inputEnabled;

    MediaPlayer player;
    Typeface typeface;

    /**
     * Parallel to flagIds: entry i of each must describe the same country, and both hold 17
     * entries, since one index reads both.
     */
    String[] countryNames = { "Afganistan", "Australia", "Bangladesh",
            "Canada", "England", "India", "Ireland", "Kenea", "Netherland",
            "Newzeland", "Pakistan", "Scotland", "South Africa", "Srilanka",
            "USA", "West Indies", "Zimbabuwe" };
    static int[] flagIds = { R.drawable.flag_afg, R.drawable.flag_austr,
            R.drawable.flag_bang, R.drawable.flag_canada,
            R.drawable.flag_england, R.drawable.flag_india,
            R.drawable.flag_ireland, R.drawable.flag_kenya,
            R.drawable.flag_neth, R.drawable.flag_newzealand,
            R.drawable.flag_pak, R.drawable.flag_scot,
            R.drawable.flag_south_africa, R.drawable.flag_srilanka,
            R.drawable.flag_usa, R.drawable.flag_west_indies,
            R.drawable.flag_zimba };

    @Override
    public void onBackPressed() {

        // Clearing the latch before leaving means a second back press during the slide transition
        // does nothing.
        if (inputEnabled) {

            inputEnabled = false;
            Intent homeIntent = new Intent(this,
                    HomeActivity.class);
            homeIntent.putExtra("soundStatus", soundEnabled);
            startActivity(homeIntent);
            overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_right);
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        // The player is only created when a tap plays a sound, so it can still be null here.
        if (player != null) player.release();
        super.onDestroy();
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.country_layout);
        goText = (TextView) findViewById(R.id.txtGo);
        countryNameText = (TextView) findViewById(R.id.txtCountry);
        leftArrow = (ImageView) findViewById(R.id.imgLeft);
        rightArrow = (ImageView) findViewById(R.id.imgRight);
        flagImage = (ImageView) findViewById(R.id.imgCountry);
        goFrame = (FrameLayout) findViewById(R.id.frameGo);
        countryLayout = (LinearLayout) findViewById(R.id.linearCountry);
        countryNameLayout = (LinearLayout) findViewById(R.id.linearCountryName);

        Bundle intentObject = this.getIntent().getExtras();
        // The incoming position must be a valid index (0 to 16) or the first flag lookup below
        // throws ArrayIndexOutOfBoundsException; getInt gives 0 if the key is missing.
        currentIndex = intentObject.getInt("position");
        soundEnabled = intentObject.getBoolean("soundStatus");

        typeface = Typeface.createFromAsset(
                this.getAssets(),"font/isocpeur.ttf");
        goText
                .setTypeface(typeface, Typeface.BOLD);
        countryNameText
                .setTypeface(typeface, Typeface.BOLD);

        flagImage.setImageResource(flagIds[currentIndex]);
        countryNameText.setText(countryNames[currentIndex]);

        // From here on taps and the back key are accepted; until now onBackPressed ignores the
        // key.
        inputEnabled = true;

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (inputEnabled) {
                    inputEnabled = false;
                    if (soundEnabled) {
                        // Releasing the previous player before creating a new one keeps at most
                        // one MediaPlayer held by this activity.
                        if (player != null) player.release();
                        player = MediaPlayer.create(CountryActivity.this,
                                R.raw.move);
                        player.start();
                    }
                    // Stepping left wraps from the first country to the last: at index 0
                    // currentIndex becomes -1 and is reset to countryNames.length - 1, which is
                    // 16.
                    currentIndex--;

                    if (currentIndex < 0) {
                        currentIndex = countryNames.length - 1;
                    }
                    flagImage.setImageResource(flagIds[currentIndex]);
                    countryNameText.setText(countryNames[currentIndex]);

                    // Input stays disabled until the listener passed here has its a method called;
                    // only that callback sets inputEnabled back to true.
                    new c(countryLayout).a(
                            new DecelerateInterpolator())
                            .a(new b() {
                                @Override
                                public void a(a_2 animator) {
                                    inputEnabled = true;
                                }
                            }).a();
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled) {
                    inputEnabled = false;
                    if (soundEnabled) {
                        if (player != null) player.release();
                        player = MediaPlayer.create(CountryActivity.this,
                                R.raw.move);
                        player.start();
                    }
                    // Stepping right wraps from the last country to the first: at index 16 the
                    // increment gives 17, which equals the length, so it resets to 0.
                    currentIndex++;

                    if (currentIndex >= countryNames.length) {
                        currentIndex = 0;
                    }
                    flagImage.setImageResource(flagIds[currentIndex]);
                    countryNameText.setText(countryNames[currentIndex]);
                    new c(countryLayout).a(
                            new DecelerateInterpolator())
                            .a(new b() {
                                @Override
                                public void a(a_2 animator) {
                                    inputEnabled = true;
                                }
                            }).a();
                }
            }
        });

        goFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputEnabled) {
                    inputEnabled = false;
                    if (soundEnabled) {
                        if (player != null) player.release();
                        player = MediaPlayer.create(CountryActivity.this,
                                R.raw.move);
                        player.start();
                    }
                    // Open format selection passing currentIndex and
                    // sound status parameter
                    Intent gameIntent = new Intent(CountryActivity.this,
                            CricFormatActivity.class);
                    // CricFormatActivity reads this same index to pick its flag, so it must
                    // address the same 17-entry order.
                    gameIntent.putExtra("position", currentIndex);
                    gameIntent.putExtra("soundStatus", soundEnabled);
                    startActivity(gameIntent);
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);
                    // Input is never re-enabled on this path because the activity finishes right
                    // after starting the next one.
                    finish();
                }
            }
        });

        countryNameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same behaviour as the go button: plays the sound, passes the index and sound
                // flag to CricFormatActivity and finishes.
                if (inputEnabled) {
                    inputEnabled = false;
                    if (soundEnabled) {
                        if (player != null) player.release();
                        player = MediaPlayer.create(CountryActivity.this,
                                R.raw.move);
                        player.start();
                    }
                    // Open format selection passing currentIndex and
                    // sound status parameter
                    Intent gameIntent = new Intent(CountryActivity.this,
                            CricFormatActivity.class);
                    gameIntent.putExtra("position", currentIndex);
                    gameIntent.putExtra("soundStatus", soundEnabled);
                    startActivity(gameIntent);
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_left);
                    finish();
                }
            }
        });
    }
}
