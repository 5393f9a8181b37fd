/*
 * Splash screen: reads the stored sound preference and whether the database has been created. It
 * then runs a background task that builds the database on first launch, waits about three seconds
 * and opens the home screen with the sound flag. The load flag is written only after the database
 * helper is constructed, so a failed first attempt is retried on the next start.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.drarobex.database.DatabaseHelper;

public class MainActivity extends Activity {

    DatabaseHelper database;
    SharedPreferences soundPrefs;
    boolean soundOn;
    boolean firstLaunch = false;

    SharedPreferences dbPrefs;
    SharedPreferences.Editor prefsEditor;
    String loadState = "";

    /**
     * loadDatabase runs on a worker thread through doInBackground, and openHomeScreen runs on the
     * main thread afterwards through onPostExecute, where starting an activity belongs.
     */
    public class LoadTask extends AsyncTask{

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Object doInBackground(Object[] params) {

            return loadDatabase((String[])params);
        }

        @Override
        protected void onPostExecute(Object result) {

            openHomeScreen((String)result);
        }

        // Creates the database on first launch, then holds the splash screen
        protected String loadDatabase(String... params){

            try {
                if(firstLaunch) {
                    database = new DatabaseHelper(MainActivity.this, "cricket_dadagiri.db");
                    prefsEditor = dbPrefs.edit();
                    prefsEditor.putString("load", "yes");
                    prefsEditor.commit();
                }
                // Runs on every launch, first or not, so the splash always stays up for about
                // three seconds.
                Thread.sleep(3000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void openHomeScreen(String result){

            Intent intent = new Intent(MainActivity.this, HomeActivity.class);
            intent.putExtra("soundStatus", soundOn);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
            finish();
        }
    }

    /**
     * Empty, so back does nothing while the splash is up.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main2);

        soundPrefs = getSharedPreferences("dadagiri_sound", MODE_PRIVATE);
        // Sound defaults to on when no preference has been stored yet.
        soundOn = soundPrefs.getBoolean("soundStatus", true);

        dbPrefs = getSharedPreferences("database_dadagiri_cricket", MODE_PRIVATE);
        // A missing key reads as no, so only a stored yes skips database creation.
        loadState = dbPrefs.getString("load", "no");
        if(loadState.equals("no")){
            firstLaunch = true;
        }else{
            firstLaunch = false;
        }

        new LoadTask().execute(new String[0]);
    }
}
