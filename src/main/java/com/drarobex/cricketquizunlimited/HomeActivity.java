/*
 * Runs the home menu: each menu row either starts another screen, passing the sound flag along and
 * finishing this one, or opens a dialog or an outside page, and the gated rows play a click sound
 * first when sound is on. The shared clickEnabled flag gates the rows and the back key. A tap that
 * leaves the screen clears it, so repeated taps start nothing twice, and the dialogs set it again
 * so their own options respond. The global-scores path checks network connectivity and then Play
 * services, and shows a settings prompt when offline. The back key asks for confirmation before
 * ending the whole process.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class HomeActivity extends Activity {

    LinearLayout startGameLayout;
    LinearLayout instructionsLayout;
    LinearLayout highScoreLayout;
    LinearLayout soundLayout;
    LinearLayout aboutLayout;
    LinearLayout rateLayout;
    LinearLayout facebookLayout;

    TextView startGameText;
    TextView instructionsText;
    TextView highScoreText;
    TextView soundText;
    TextView aboutText;

    ImageView moreAppsImage;
    ImageView rateImage;
    ImageView facebookImage;

    /**
     * Loaded once in onCreate and reused by every dialog built later, so those dialogs depend on
     * onCreate having run first.
     */
    Typeface font;

    /**
     * Gate for the menu rows and the back key. Navigation taps clear it before starting another
     * screen, and showScoreTypeDialog and showGlobalScores set it back to true when the menu stays
     * on screen.
     */
    boolean clickEnabled;
    /**
     * Sound preference read from the launching intent and forwarded unchanged to every screen
     * started from here.
     */
    boolean soundOn;

    /**
     * Click player. Each tap releases the current instance and creates a fresh one, so the sound
     * restarts from the beginning; onCreate creates the first instance so the first release has
     * something to free.
     */
    MediaPlayer clickSound;

    /**
     * Returns true only when the Play services check reports SUCCESS. On a failure the user can
     * resolve, the platform error dialog is shown with request code 1; on any other failure a
     * toast is shown, and both cases return false.
     */
    public boolean isPlayServicesAvailable(){

        boolean status = true;

        int isAvailable = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if(isAvailable != ConnectionResult.SUCCESS){
            if(GooglePlayServicesUtil.isUserRecoverableError(isAvailable)){
                GooglePlayServicesUtil.getErrorDialog(isAvailable, this, 1).show();
            }else{
                Toast.makeText(getApplicationContext(), "Google Play Service is not supported in your device", Toast.LENGTH_LONG).show();
            }
            status = false;
        }

        return status;
    }

    /**
     * True only when a connectivity service exists and its active network reports connected; no
     * service or no active network gives false.
     */
    public boolean isOnline() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from the high-score row, which has already cleared clickEnabled; setting it back to
     * true here lets the two options below respond. Closing the dialog with back or an outside tap
     * leaves clickEnabled true, so the menu stays usable.
     */
    public void showScoreTypeDialog(){
        final View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.score_type, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        builder.setView(view);
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        clickEnabled = true;

        final LinearLayout linearGlobal = (LinearLayout)view.findViewById(R.id.linearGlobal);
        final LinearLayout linearLocal = (LinearLayout)view.findViewById(R.id.linearLocal);
        TextView titleText = (TextView)view.findViewById(R.id.txtTitle);
        TextView globalText = (TextView)view.findViewById(R.id.txtGlobal);
        TextView localText = (TextView)view.findViewById(R.id.txtLocal);

        titleText.setTypeface(font, Typeface.BOLD);
        globalText.setTypeface(font, Typeface.BOLD);
        localText.setTypeface(font, Typeface.BOLD);

        // The Facebook dialog relabels the same layout.
        titleText.setText("Score Type");
        localText.setText("Local Scores");
        globalText.setText("Global Scores");

        linearLocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the flag first drops a second tap that lands before the dialog is
                // cancelled and this screen finishes.
                if(clickEnabled){
                    clickEnabled = false;
                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }
                    alertDialog.cancel();
                    Intent intent = new Intent(HomeActivity.this, HighScoreOptions.class);
                    intent.putExtra("soundStatus", soundOn);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });

        linearGlobal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickEnabled){
                    clickEnabled = false;
                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    alertDialog.cancel();
                    // clickEnabled is left false here, and showGlobalScores decides whether to
                    // restore it.
                    showGlobalScores();
                }
            }
        });
    }

    /**
     * Three outcomes. Online with Play services opens the global score screen and finishes this
     * one. Online without them leaves the message from isPlayServicesAvailable on screen and
     * re-enables the menu. Offline shows an alert whose Quit option opens the wireless settings
     * instead of quitting.
     */
    public void showGlobalScores(){
        if(isOnline()){
            if(isPlayServicesAvailable()){
                Intent intent = new Intent(HomeActivity.this, GlobalScoreActivity.class);
                intent.putExtra("soundStatus", soundOn);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                finish();
            }else{
                clickEnabled = true;
            }
        }else{
            // Uses the same exit2 layout as the back-key dialog, relabeled here with a
            // connectivity message.
            final View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.exit2, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.setView(view);
            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // Restored because the menu stays on screen behind this alert.
            clickEnabled = true;

            final LinearLayout exit = (LinearLayout)view.findViewById(R.id.linearDialogYes);
            final LinearLayout cancel = (LinearLayout)view.findViewById(R.id.linearDialogNo);
            TextView bodyText = (TextView)view.findViewById(R.id.txtDialogBody);
            TextView alertText = (TextView)view.findViewById(R.id.txtAlert);
            TextView quitText = (TextView)view.findViewById(R.id.txtQuit);
            TextView cancelText = (TextView)view.findViewById(R.id.txtCancel);

            alertText.setTypeface(font, Typeface.BOLD);
            quitText.setTypeface(font, Typeface.BOLD);
            cancelText.setTypeface(font, Typeface.BOLD);
            bodyText.setTypeface(font);

            bodyText.setText("Please turn ON internet connection or enable WIFI of your device");
            alertText.setText("Alert");
            quitText.setText("Quit");
            cancelText.setText("Cancel");

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    alertDialog.cancel();
                }
            });

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    alertDialog.cancel();
                    // The settings screen opens on top without finishing this activity, so the
                    // menu is still there afterwards.
                    Intent turnOn = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(turnOn);
                }
            });
        }
    }

    /**
     * Does not call super, so back never closes the screen directly. It is ignored while
     * clickEnabled is false, which is the case once a navigation tap has been accepted; otherwise
     * it asks for confirmation.
     */
    @Override
    public void onBackPressed() {

        if(clickEnabled){

            final View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.exit2, null);
            final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
            builder.setView(view);
            builder.setCancelable(true);
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();

            final LinearLayout exit = (LinearLayout)view.findViewById(R.id.linearDialogYes);
            final LinearLayout cancel = (LinearLayout)view.findViewById(R.id.linearDialogNo);
            TextView bodyText = (TextView)view.findViewById(R.id.txtDialogBody);
            TextView alertText = (TextView)view.findViewById(R.id.txtAlert);
            TextView quitText = (TextView)view.findViewById(R.id.txtQuit);
            TextView cancelText = (TextView)view.findViewById(R.id.txtCancel);

            alertText.setTypeface(font, Typeface.BOLD);
            quitText.setTypeface(font, Typeface.BOLD);
            cancelText.setTypeface(font, Typeface.BOLD);
            bodyText.setTypeface(font);

            bodyText.setText("Are you sure you want to quit right now?");
            alertText.setText("Alert");
            quitText.setText("Quit");
            cancelText.setText("Cancel");

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    alertDialog.cancel();
                }
            });

            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    alertDialog.cancel();
                    // Ends the whole process at once instead of finishing only this activity.
                    System.exit(1);
                }
            });
        }
    }

    /**
     * Frees whichever click player the most recent tap, or onCreate, created.
     */
    @Override
    protected void onDestroy() {
        clickSound.release();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);

        startGameLayout = (LinearLayout)findViewById(R.id.linearStartGame);
        instructionsLayout = (LinearLayout)findViewById(R.id.linearInstructions);
        highScoreLayout = (LinearLayout)findViewById(R.id.linearHighScore);
        soundLayout = (LinearLayout)findViewById(R.id.linearSound);
        aboutLayout = (LinearLayout)findViewById(R.id.linearAbout);
        rateLayout = (LinearLayout)findViewById(R.id.linearRate);
        facebookLayout = (LinearLayout)findViewById(R.id.linearFacebook);

        startGameText = (TextView)findViewById(R.id.txtStartGame);
        instructionsText = (TextView)findViewById(R.id.txtInstructions);
        highScoreText = (TextView)findViewById(R.id.txtHighScore);
        soundText = (TextView)findViewById(R.id.txtSound);
        aboutText = (TextView)findViewById(R.id.txtAbout);

        moreAppsImage = (ImageView)findViewById(R.id.ivMoreApps);
        rateImage = (ImageView)findViewById(R.id.ivRateNow);
        facebookImage = (ImageView)findViewById(R.id.ivFacebook);


        font = Typeface.createFromAsset(getAssets(), "font/isocpeur.ttf");
        startGameText.setTypeface(font, Typeface.BOLD);
        instructionsText.setTypeface(font, Typeface.BOLD);
        highScoreText.setTypeface(font, Typeface.BOLD);
        soundText.setTypeface(font, Typeface.BOLD);
        aboutText.setTypeface(font, Typeface.BOLD);

        // The sound flag comes from the launching intent; MainActivity and InstructionActivity
        // both put soundStatus in it, and a missing key reads as false.
        Bundle bundle = getIntent().getExtras();
        soundOn = bundle.getBoolean("soundStatus");
        // Created up front so the first tap with sound on has an instance to release.
        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
        clickEnabled = true;

        startGameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickEnabled){
                    // Cleared so a quick second tap cannot start the country screen twice before
                    // finish takes effect.
                    clickEnabled = false;
                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }
                    Intent intent = new Intent(HomeActivity.this, CountryActivity.class);
                    intent.putExtra("soundStatus", soundOn);
                    intent.putExtra("position", 2);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });

        instructionsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickEnabled){
                    clickEnabled = false;

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    Intent intent = new Intent(HomeActivity.this, InstructionActivity.class);
                    intent.putExtra("soundStatus", soundOn);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });

        highScoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickEnabled){
                    // Cleared here; showScoreTypeDialog sets it true again once its dialog is
                    // showing.
                    clickEnabled = false;
                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }
                    showScoreTypeDialog();
                }
            }
        });

        soundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickEnabled){
                    clickEnabled = false;

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    Intent intent = new Intent(HomeActivity.this, SoundActivity.class);
                    intent.putExtra("soundStatus", soundOn);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });

        aboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickEnabled){
                    clickEnabled = false;

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    Intent intent = new Intent(HomeActivity.this, AboutCricketActivity.class);
                    intent.putExtra("soundStatus", soundOn);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                    finish();
                }
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {

                  // Only checked, not cleared, because this row keeps the menu alive behind the
                  // store page.
                  if(clickEnabled){
                      if(soundOn){
                          clickSound.release();
                          clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                          clickSound.start();
                      }
                      // The market scheme targets an installed store app by this app's package
                      // name. When nothing handles it, ActivityNotFoundException sends the same
                      // details page to the web store address instead.
                      Uri uri = Uri.parse("market://details?id=" + getPackageName());
                      Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                      try {
                          startActivity(goToMarket);
                      } catch (ActivityNotFoundException e) {
                          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                      }
                  }
              }
          }
        );

        facebookLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickEnabled){

                    if(soundOn){
                        clickSound.release();
                        clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                        clickSound.start();
                    }

                    // Reuses the score_type layout and relabels it below, so the option ids still
                    // carry the score names.
                    final View view = LayoutInflater.from(HomeActivity.this).inflate(R.layout.score_type, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
                    builder.setView(view);
                    builder.setCancelable(true);
                    final AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    final LinearLayout linearGlobal = (LinearLayout)view.findViewById(R.id.linearGlobal);
                    final LinearLayout linearLocal = (LinearLayout)view.findViewById(R.id.linearLocal);
                    TextView titleText = (TextView)view.findViewById(R.id.txtTitle);
                    TextView globalText = (TextView)view.findViewById(R.id.txtGlobal);
                    TextView localText = (TextView)view.findViewById(R.id.txtLocal);

                    titleText.setTypeface(font, Typeface.BOLD);
                    globalText.setTypeface(font, Typeface.BOLD);
                    localText.setTypeface(font, Typeface.BOLD);

                    titleText.setText("Facebook");
                    localText.setText("Like and Feedback");
                    globalText.setText("Meet Developers");

                    linearLocal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Neither option closes the dialog or clears clickEnabled, so both
                            // stay tappable after returning from the page.
                            if(clickEnabled){

                                if(soundOn){
                                    clickSound.release();
                                    clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                                    clickSound.start();
                                }

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplequizpage"));
                                startActivity(intent);
                            }
                        }
                    });

                    linearGlobal.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickEnabled){

                                if(soundOn){
                                    clickSound.release();
                                    clickSound = MediaPlayer.create(HomeActivity.this, R.raw.move);
                                    clickSound.start();
                                }

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/pages/Example-Studio/000000000000000"));
                                startActivity(intent);
                            }
                        }
                    });
                }
            }
        });

        // Unlike the rows, the three image buttons ignore clickEnabled and play no sound.
        facebookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.facebook.com/examplequizpage/";
                if(!url.startsWith("http") && !url.startsWith("https")){
                    url = "http://" + url;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });

        moreAppsImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Tries a store app search by publisher first and falls back to the web store
                    // search when no app handles the market scheme.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ExampleStudio")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub%3AExampleStudio&c=apps&hl=en")));
                }
            }
        });

        rateImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same store-then-web fallback as the rate row, but with the package id
                    // written out instead of read from getPackageName.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.drarobex.cricketquizunlimited")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.drarobex.cricketquizunlimited")));
                }
            }
        });
    }
}
