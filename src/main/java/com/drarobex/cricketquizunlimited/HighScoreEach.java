/*
 * Shows the best saved score for one match format, taken from the "cricket_score" preferences
 * under the key passed in the "format" extra, with a flag image chosen by an index saved alongside
 * it. The saved string holds the score text before an underscore and a decimal image index after
 * it, and onCreate splits it by hand. If the key is missing, the default "-1/10_2" comes back and
 * only "0/0" is shown, leaving the image as the layout set it. Back returns to HighScoreOptions
 * and passes the sound flag on.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class HighScoreEach extends Activity {
    /**
     * The saved image index is used directly as a position in this array, so it must be below its
     * length.
     */
    int[] scoreImages=CountryActivity.flagIds;
    TextView scoreText;
    ImageView scoreImage;
    FrameLayout scoreFrame;
    String scoreValue, format;
    SharedPreferences prefs;
    boolean soundEnabled, afterSeparator;
    int imageIndex;
    Typeface typeface;

    @Override
    public void onBackPressed() {
        Intent myint=new Intent(HighScoreEach.this,HighScoreOptions.class);
        // The sound setting is handed on with each screen change so the next screen keeps the same
        // choice.
        myint.putExtra("soundStatus", soundEnabled);
        startActivity(myint);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.highscore_each_layout);
        scoreText= (TextView) findViewById(R.id.txtScore);
        scoreImage= (ImageView) findViewById(R.id.imgScore);
        scoreFrame= (FrameLayout) findViewById(R.id.frameScore);
        typeface=Typeface.createFromAsset(getAssets(), "font/isocpeur.ttf");
        scoreText.setTypeface(typeface, Typeface.BOLD);

        format=getIntent().getExtras().getString("format");
        prefs = getSharedPreferences("cricket_score", MODE_PRIVATE);
        soundEnabled = getIntent().getExtras().getBoolean("soundStatus");
        // The default acts as a marker for "no score saved yet"; the branch below compares against
        // this exact string.
        String previousScore = prefs.getString(format,"-1/10_2");
        if(previousScore.equals("-1/10_2")){
            scoreText.setText("0/0");
        }
        else {
            // Stored as "<score>_<image index>"
            scoreValue = "";
            imageIndex = 0;
            afterSeparator = false;
            // For example, "45/3_7" gives scoreValue "45/3" and imageIndex 7; "45/3_12" gives
            // 1*10+2 = 12; any further underscore is skipped.
            for (int i = 0; i < previousScore.length(); i++) {
                if (previousScore.charAt(i) == '_') {
                    afterSeparator = true;
                } else {
                    if (afterSeparator) {
                        imageIndex = imageIndex * 10 + (previousScore.charAt(i) - '0');
                    } else {
                        scoreValue += previousScore.charAt(i);
                    }
                }
            }
            scoreText.setText(scoreValue);
            scoreImage.setImageResource(scoreImages[imageIndex]);
        }
    }
}
