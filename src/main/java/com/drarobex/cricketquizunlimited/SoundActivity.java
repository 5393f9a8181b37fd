/*
 * Screen for toggling game sound. The starting state comes from the "soundStatus" intent extra and
 * is shown as ON or OFF with a matching background. The icon layout and the text layout both flip
 * the state with the same logic, and switching on plays a short clip. Each toggle is saved at once
 * under "soundStatus" in the "dadagiri_sound" shared preferences, and pressing back reopens
 * HomeActivity with the current state as an extra.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SoundActivity extends Activity
{
	LinearLayout soundStateLayout, soundTextLayout;
	TextView soundStateText;
	/**
	 * Kept in step with the shown text and background, and with the saved preference.
	 */
	boolean soundOn;
	Typeface typeface;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Holds at most one clip, because the previous clip is released before a new one is created
	 * and onDestroy releases the last.
	 */
	MediaPlayer player;

	@Override
	public void onBackPressed()
	{
		// HomeActivity is started and this activity is then finished, so it does not stay on the
		// back stack.
		Intent intent = new Intent(SoundActivity.this, HomeActivity.class);
		intent.putExtra("soundStatus", soundOn);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		finish();
	}

	@Override
	protected void onDestroy()
	{
		if (player != null) player.release();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.sound_layout);

		soundStateLayout = (LinearLayout) findViewById(R.id.linearSoundState);
		soundTextLayout = (LinearLayout) findViewById(R.id.linearSoundStateText);
		soundStateText = (TextView) findViewById(R.id.txtSoundState);
		typeface = Typeface.createFromAsset(getAssets(), "font/isocpeur.ttf");
		soundStateText.setTypeface(typeface, Typeface.BOLD);

		// The starting intent must carry extras. A missing "soundStatus" key reads as false and
		// shows OFF.
		soundOn = getIntent().getExtras().getBoolean("soundStatus");

		if (soundOn)
		{
			soundStateLayout.setBackgroundResource(R.drawable.sound_on);
			soundStateText.setText("ON");
		} else
		{
			soundStateLayout.setBackgroundResource(R.drawable.sound_off);
			soundStateText.setText("OFF");
		}

		prefs = getSharedPreferences("dadagiri_sound", MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// Turning sound off plays nothing, and turning it on plays the move clip as audible
		// confirmation.
		soundStateLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (soundOn)
				{
					soundStateLayout.setBackgroundResource(R.drawable.sound_off);
					soundStateText.setText("OFF");
					soundOn = false;
				} else
				{
					if (player != null) player.release();
					player = MediaPlayer.create(SoundActivity.this, R.raw.move);
					player.start();
					soundStateLayout.setBackgroundResource(R.drawable.sound_on);
					soundStateText.setText("ON");
					soundOn = true;
				}
				prefsEditor.putBoolean("soundStatus", soundOn);
				// commit writes synchronously, so the new state is stored before the handler
				// returns.
				prefsEditor.commit();
			}
		});

		// This runs the same toggle as the icon, so tapping either area behaves alike.
		soundTextLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (soundOn)
				{
					soundStateLayout.setBackgroundResource(R.drawable.sound_off);
					soundStateText.setText("OFF");
					soundOn = false;
				} else
				{
					if (player != null) player.release();
					player = MediaPlayer.create(SoundActivity.this, R.raw.move);
					player.start();
					soundStateLayout.setBackgroundResource(R.drawable.sound_on);
					soundStateText.setText("ON");
					soundOn = true;
				}
				prefsEditor.putBoolean("soundStatus", soundOn);
				prefsEditor.commit();
			}
		});
	}
}
