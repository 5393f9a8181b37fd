/*
 * Shows a fixed list of game instructions one at a time. Each tap on the next row swaps in the
 * following entry, wraps back to the first after the last, and relabels the button to match. The
 * clickEnabled flag blocks taps from the moment one is accepted until the animation callback sets
 * it again. When allowed, the back key returns to the home screen with the sound flag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b;
import com.a.a.d;

import java.util.ArrayList;

public class InstructionActivity extends Activity {

    LinearLayout nextLayout;
    TextView instructionText;
    TextView nextText;
    ArrayList<String> instructionList;
    /**
     * Index of the entry the next tap will show, not the one on screen; onCreate shows entry 0 and
     * sets this to 1.
     */
    int instructionIndex;
    boolean clickEnabled;
    boolean soundOn;
    MediaPlayer clickSound;
    Typeface font;

    /**
     * Reopens HomeActivity with the sound flag, because the home screen reads soundStatus from its
     * intent, then finishes this one. Ignored while a tap is still waiting for its animation
     * callback.
     */
    @Override
    public void onBackPressed() {

        if(clickEnabled){
            clickEnabled = false;

            Intent intent = new Intent(InstructionActivity.this, HomeActivity.class);
            intent.putExtra("soundStatus", soundOn);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is created only by a tap with sound on, so it may still be null here.
        if(clickSound != null) clickSound.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.layout_instruction);

        nextLayout = (LinearLayout)findViewById(R.id.linearNext);
        instructionText = (TextView)findViewById(R.id.txtInstruction);
        nextText = (TextView)findViewById(R.id.txtNext);

        font = Typeface.createFromAsset(getAssets(), "font/isocpeur.ttf");

        instructionText.setTypeface(font);
        nextText.setTypeface(font, Typeface.BOLD);

        instructionList = new ArrayList<>();
        instructionList.add("This is an interesting Game Show");
        instructionList.add("The game can be played in all cricket formats: T20, ODI and Test");
        instructionList.add("Sound can be controlled in sound option");
        instructionList.add("Here each over consists of only ball");
        instructionList.add("Player has to choose run before playing a ball");
        instructionList.add("Complexity of question depends on runs choosen");
        instructionList.add("Each wrong answer will result in a wicket");
        instructionList.add("Answer should be given within 30 seconds");
        instructionList.add("Over time will result in a wicket");
        instructionList.add("Player can make a ball dot by pressing dot option");
        instructionList.add("Game will be over if 10 wickets are gone before ending all overs");
        instructionList.add("In T20 maximum 20 overs can be played");
        instructionList.add("In ODI maximum 50 overs can be played");
        instructionList.add("In Test maximum 2 innings can be played within fixed time period");
        instructionList.add("Scores all over the world can be viewed through Leaderboards");
        instructionList.add("Achievements will be provided depending on performances");
        instructionList.add("Enjoy the game");

        instructionText.setText(instructionList.get(0));
        instructionIndex = 1;

        Bundle bundle = getIntent().getExtras();
        // Used only to decide whether taps play sound and what to hand back to HomeActivity.
        soundOn = bundle.getBoolean("soundStatus");

        clickEnabled = true;

        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(clickEnabled){
                    clickEnabled = false;

                    if(soundOn){
                        if(clickSound != null) clickSound.release();
                        clickSound = MediaPlayer.create(InstructionActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    // Trace with the 17 entries: the tap that shows entry 16 moves the index to
                    // 17, which equals the size, so the label becomes From Beginning and the index
                    // resets to 0. The next tap shows entry 0, moves the index to 1 and restores
                    // the label Next.
                    instructionText.setText(instructionList.get(instructionIndex));
                    instructionIndex++;

                    if(instructionIndex == instructionList.size()){
                        nextText.setText("From Beginning");
                        instructionIndex = 0;
                    }else if(instructionIndex == 1){
                        nextText.setText("Next");
                    }

                    // Animate the new text and re-enable clicks once the animation ends
                    new d(instructionText).a(new DecelerateInterpolator()).a(new b() {
                        @Override
                        public void a(a_2 animator) {

                            // Only this callback turns clickEnabled back on, so taps and back
                            // presses made before it runs are ignored.
                            clickEnabled = true;

                        }
                    }).a();

                }
            }
        });
    }
}
