/*
 * Lets the user pick which high score to view: T20 or ODI opens HighScoreEach with "t20" or "odi"
 * as the format, and Test opens HighScoreTest, which reads two innings keys of its own. The sound
 * flag from the launching intent is passed on with every move, and the move sound plays only when
 * it is on. A single clickable flag, set in onCreate and cleared by the first tap or back press,
 * lets only one screen change begin before this activity finishes. The MediaPlayer made in
 * onCreate is released in onDestroy.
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
import android.widget.LinearLayout;
import android.widget.TextView;

public class HighScoreOptions extends Activity {
    TextView t20Text, odiText, testText;
    LinearLayout t20Layout, odiLayout, testLayout;
    MediaPlayer moveSound;
    boolean clickable, soundEnabled;
    Typeface typeface;

    @Override
    public void onBackPressed() {
        // Ignores a back press once a format tap has already started a screen change, so two
        // activities are not launched.
        if(clickable) {
            clickable=false;
            Intent myint = new Intent(HighScoreOptions.this, HomeActivity.class);
            myint.putExtra("soundStatus", soundEnabled);
            startActivity(myint);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player created in onCreate; a sound started just before finish may be cut
        // short here.
        moveSound.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.highscore_option_layout);

        t20Layout= (LinearLayout) findViewById(R.id.linearT20);
        odiLayout= (LinearLayout) findViewById(R.id.linearODI);
        testLayout= (LinearLayout) findViewById(R.id.linearTest);

        t20Text= (TextView) findViewById(R.id.txtT20);
        odiText= (TextView) findViewById(R.id.txtODI);
        testText= (TextView) findViewById(R.id.txtTest);
        typeface=Typeface.createFromAsset(getAssets(), "font/isocpeur.ttf");
        t20Text.setTypeface(typeface, Typeface.BOLD);
        odiText.setTypeface(typeface, Typeface.BOLD);
        testText.setTypeface(typeface, Typeface.BOLD);

        // getExtras() returns null when the intent carries no extras, so every caller must supply
        // at least one extra, with "soundStatus" the one read here.
        soundEnabled = getIntent().getExtras().getBoolean("soundStatus");
        // The player is created once and reused; taps only start it.
        moveSound =MediaPlayer.create(this,R.raw.move);

        // Enables the three handlers and back; each one clears it before acting.
        clickable=true;
        t20Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickable){
                    clickable=false;
                    if(soundEnabled)
                        moveSound.start();
                    Intent myint=new Intent(HighScoreOptions.this,HighScoreEach.class);
                    // This string becomes the preferences key that HighScoreEach reads, so it must
                    // match the key the score is saved under.
                    myint.putExtra("format","t20");
                    myint.putExtra("soundStatus",soundEnabled);
                    startActivity(myint);
                    // Slide-left animations mark forward moves; back moves use slide-right.
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });

        odiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickable){
                    clickable=false;
                    if(soundEnabled)
                        moveSound.start();
                    Intent myint=new Intent(HighScoreOptions.this,HighScoreEach.class);
                    myint.putExtra("format","odi");
                    myint.putExtra("soundStatus",soundEnabled);
                    startActivity(myint);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });

        testLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickable){
                    clickable=false;
                    if(soundEnabled)
                        moveSound.start();
                    // Test has two innings, so it opens its own screen and sends no format extra.
                    Intent myint=new Intent(HighScoreOptions.this,HighScoreTest.class);
                    myint.putExtra("soundStatus",soundEnabled);
                    startActivity(myint);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });
    }
}
