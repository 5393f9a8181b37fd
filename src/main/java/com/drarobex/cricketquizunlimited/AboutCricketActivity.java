/*
 * Shows a full-screen text page in a bold custom font and, on back, returns to HomeActivity
 * carrying the sound flag it was given.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class AboutCricketActivity extends Activity {
    TextView aboutText;
    Button aboutButton;

    /**
     * Read from the launching intent and passed back unchanged, so the home screen keeps the same
     * sound setting.
     */
    boolean soundEnabled;

   Typeface typeface;
    @Override
    public void onBackPressed() {

            Intent homeIntent = new Intent(this,
                    HomeActivity.class);
        homeIntent.putExtra("soundStatus", soundEnabled);
            startActivity(homeIntent);
        overridePendingTransition(R.anim.slide_in_right,
                R.anim.slide_out_right);
            // Finishing right after starting HomeActivity keeps this screen off the back stack, so
            // back from home does not return here.
            finish();

    }
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView; Android throws if a window feature
        // is requested after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.about_cricket_layout);
        aboutText = (TextView) findViewById(R.id.txtAboutCricket);
        aboutButton = (Button) findViewById(R.id.btnAboutCricket);

        Bundle intentObject = this.getIntent().getExtras();
        // getBoolean yields false when the launcher put no "soundStatus" extra, so sound is then
        // treated as off.
        soundEnabled = intentObject.getBoolean("soundStatus");

        typeface = Typeface.createFromAsset(
                this.getAssets(),"font/isocpeur.ttf");



        aboutText
                .setTypeface(typeface, Typeface.BOLD);
        aboutButton
                .setTypeface(typeface, Typeface.BOLD);
        StringBuilder str=new StringBuilder();
        str.append("fdf f df df df d fd f");
        str.append("\n");
        str.append("dffd f df d f fdfdf fd f dfdf d fd");
        aboutText.setText(str.toString());




    }
}
