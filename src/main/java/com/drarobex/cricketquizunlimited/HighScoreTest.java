/*
 * Shows the best Test score for both innings, read from the "test_1" and "test_2" keys of the
 * "cricket_score" preferences. Each value is split as in HighScoreEach, with the score text before
 * an underscore and a flag image index after it. A missing key returns the default "-1/10_2",
 * which shows "0/0" under the innings label and leaves the image as the layout set it. The two
 * passes share the scoreValue, imageIndex and afterSeparator fields. Back returns to
 * HighScoreOptions with the sound flag.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class HighScoreTest extends Activity {
    /**
     * Saved image indexes point into this array and must stay within its length.
     */
    int[] scoreImages=CountryActivity.flagIds;
    TextView firstScoreText, secondScoreText;
    ImageView firstScoreImage, secondScoreImage;
    String scoreValue;
    SharedPreferences prefs;
    boolean soundEnabled, afterSeparator;
    int imageIndex;
    Typeface typeface;


    @Override
    public void onBackPressed() {
        Intent myint=new Intent(HighScoreTest.this,HighScoreOptions.class);
        // Passes the sound setting back so the options screen keeps it.
        myint.putExtra("soundStatus", soundEnabled);
        startActivity(myint);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.highscore_test_layout);
        firstScoreImage= (ImageView) findViewById(R.id.imgScore1);
        secondScoreImage= (ImageView) findViewById(R.id.imgScore2);

        firstScoreText= (TextView) findViewById(R.id.txtScore1);
        secondScoreText= (TextView) findViewById(R.id.txtScore2);
        typeface=Typeface.createFromAsset(getAssets(), "font/isocpeur.ttf");
        firstScoreText.setTypeface(typeface, Typeface.BOLD);
        secondScoreText.setTypeface(typeface, Typeface.BOLD);

        prefs = getSharedPreferences("cricket_score", MODE_PRIVATE);
        // Only the sound flag is read from the intent; the keys for the two innings are fixed.
        soundEnabled = getIntent().getExtras().getBoolean("soundStatus");
        // The shared default marks an innings with no saved score.
        String previousScore1 = prefs.getString("test_1","-1/10_2");
        String previousScore2 = prefs.getString("test_2","-1/10_2");
        if(previousScore1.equals("-1/10_2")){
            firstScoreText.setText("Innings 1\n0/0");
        }
        else{
            // Stored as "<score>_<image index>"
            scoreValue="";
            imageIndex=0;
            afterSeparator=false;
            // For example, "210/6_4" shows "Innings 1\n210/6" with the image at index 4.
            for( int i=0; i<previousScore1.length(); i++ ){
                if(previousScore1.charAt(i)=='_')
                    afterSeparator=true;
                else {
                    if(afterSeparator){
                        imageIndex=imageIndex*10+(previousScore1.charAt(i)-'0');
                    }
                    else
                        scoreValue+=previousScore1.charAt(i);
                }
            }
            firstScoreText.setText("Innings 1\n"+scoreValue);
            firstScoreImage.setImageResource(scoreImages[imageIndex]);
        }

        if(previousScore2.equals("-1/10_2")){
            secondScoreText.setText("Innings 2\n0/0");
        }
        else{
            // These fields still hold the first innings' values, so they must be reset; otherwise
            // an index of 4 followed by "_3" would give 43.
            scoreValue="";
            imageIndex=0;
            afterSeparator=false;
            for( int i=0; i<previousScore2.length(); i++ ){
                if(previousScore2.charAt(i)=='_')
                    afterSeparator=true;
                else {
                    if(afterSeparator){
                        imageIndex=imageIndex*10+(previousScore2.charAt(i)-'0');
                    }
                    else
                        scoreValue+=previousScore2.charAt(i);
                }
            }
            secondScoreText.setText("Innings 2\n"+scoreValue);
            secondScoreImage.setImageResource(scoreImages[imageIndex]);
        }
    }
}
