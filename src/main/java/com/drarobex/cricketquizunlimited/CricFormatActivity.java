/*
 * Shows the chosen country's flag and three format tiles; a tap on any tile plays a click sound
 * and calls startGame with "t20", "odi" or "test". startGame opens GameActivity with the country
 * index, format and sound flag in every case but one: when the network is up and checkPlayServices
 * reports a user-recoverable Play services error, it shows a dialog whose Update choice opens the
 * Play services error dialog and whose Cancel choice starts the game. checkPlayServices must run
 * before errorRecoverable and playServicesStatus are read, since it sets both. backEnabled acts as
 * one latch for the tiles and the back key.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class CricFormatActivity extends Activity {

	ImageView flagImage;
	LinearLayout t20Layout, odiLayout, testLayout;
	TextView t20Text, odiText, testText;

	/**
	 * backEnabled guards both tile taps and back; errorRecoverable only carries meaning after
	 * checkPlayServices has returned false.
	 */
	boolean soundEnabled, backEnabled, errorRecoverable;
	MediaPlayer player;
	Typeface typeface;
	int countryIndex;
	/**
	 * Last status code from isGooglePlayServicesAvailable, kept so the Update button can build the
	 * matching error dialog.
	 */
	int playServicesStatus;

	/**
	 * Same order as CountryActivity.flagIds, because countryIndex arrives from that screen and
	 * indexes this array.
	 */
	int[] flagIds = { R.drawable.flag_afg, R.drawable.flag_austr,
			R.drawable.flag_bang, R.drawable.flag_canada,
			R.drawable.flag_england, R.drawable.flag_india,
			R.drawable.flag_ireland, R.drawable.flag_kenya,
			R.drawable.flag_neth, R.drawable.flag_newzealand,
			R.drawable.flag_pak, R.drawable.flag_scot,
			R.drawable.flag_south_africa, R.drawable.flag_srilanka,
			R.drawable.flag_usa, R.drawable.flag_west_indies,
			R.drawable.flag_zimba };

	public void startGame(final String format) {
		// With no active network the Play services check is skipped altogether and the game starts
		// from the final else branch.
		if (isNetworkAvailable()) {
			if (checkPlayServices()) {
				Intent gameIntent = new Intent(CricFormatActivity.this,
						GameActivity.class);
				gameIntent.putExtra("position", countryIndex);
				gameIntent.putExtra("format", format);
				gameIntent.putExtra("soundStatus", soundEnabled);
				startActivity(gameIntent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();
			} else if (!errorRecoverable) {
				Intent gameIntent = new Intent(CricFormatActivity.this,
						GameActivity.class);
				gameIntent.putExtra("position", countryIndex);
				gameIntent.putExtra("format", format);
				gameIntent.putExtra("soundStatus", soundEnabled);
				startActivity(gameIntent);
				overridePendingTransition(R.anim.slide_in_left,
						R.anim.slide_out_left);
				finish();
			} else {
				LayoutInflater dialogInflater = LayoutInflater.from(this);

				final View dialogView = dialogInflater.inflate(R.layout.exit2,
						null);

				final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
						this);
				dialogBuilder.setView(dialogView);
				dialogBuilder.setCancelable(true);

				final AlertDialog dialog = dialogBuilder.create();
				dialog.show();
				// Re-arms the latch cleared by the tile tap, so if the dialog is dismissed by
				// touching outside it or by back, the tiles and back key work again.
				backEnabled = true;

				final LinearLayout yesLayout = (LinearLayout) dialogView
						.findViewById(R.id.linearDialogYes);
				final LinearLayout noLayout = (LinearLayout) dialogView
						.findViewById(R.id.linearDialogNo);
				TextView txtDialogBody = (TextView) dialogView
						.findViewById(R.id.txtDialogBody);
				TextView txtAlert = (TextView) dialogView
						.findViewById(R.id.txtAlert);
				TextView txtQuit = (TextView) dialogView
						.findViewById(R.id.txtQuit);
				TextView txtCancel = (TextView) dialogView
						.findViewById(R.id.txtCancel);

				txtAlert
						.setTypeface(typeface, Typeface.BOLD);
				txtQuit
						.setTypeface(typeface, Typeface.BOLD);
				txtCancel.setTypeface(typeface,
						Typeface.BOLD);

				txtDialogBody.setTypeface(typeface);
				txtDialogBody
						.setText("Google Play Service is not updated in your device. Do you want to update it?");
				txtAlert.setText("Alert");
				txtQuit.setText("Update");
				txtCancel.setText("Cancel");

				noLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (soundEnabled) {
							player.release();
							player = MediaPlayer.create(CricFormatActivity.this,
									R.raw.move);
							player.start();
						}
						// Cancel dismisses the dialog and continues to the game without updating
						// Play services.
						dialog.cancel();
						// Open Game acitivity passing
						// currentIndex,format and
						// sound status parameter
						Intent gameIntent = new Intent(CricFormatActivity.this,
								GameActivity.class);
						gameIntent.putExtra("position", countryIndex);
						gameIntent.putExtra("format", format);

						gameIntent.putExtra("soundStatus", soundEnabled);
						startActivity(gameIntent);
						overridePendingTransition(R.anim.slide_in_left,
								R.anim.slide_out_left);
						finish();
					}
				});

				yesLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (soundEnabled) {
							player.release();
							player = MediaPlayer.create(CricFormatActivity.this,
									R.raw.move);
							player.start();
						}
						dialog.cancel();
						// Hands the stored status to Play services, which builds its own
						// resolution dialog; 1 is the request code for any activity that dialog
						// starts.
						GooglePlayServicesUtil.getErrorDialog(
								playServicesStatus, CricFormatActivity.this, 1)
								.show();
					}
				});

			}
		} else {
			Intent gameIntent = new Intent(CricFormatActivity.this,
					GameActivity.class);
			gameIntent.putExtra("position", countryIndex);
			gameIntent.putExtra("format", format);
			gameIntent.putExtra("soundStatus", soundEnabled);
			startActivity(gameIntent);
			overridePendingTransition(R.anim.slide_in_left,
					R.anim.slide_out_left);
			finish();
		}

	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS; on any other status it records whether the
	 * user can fix it, which decides between launching the game and offering the update dialog.
	 */
	public boolean checkPlayServices() {
		// Check that Google Play services is available
		playServicesStatus = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		// If Google Play services is not available
		if (playServicesStatus != ConnectionResult.SUCCESS) {
			if (GooglePlayServicesUtil.isUserRecoverableError(playServicesStatus)) {
				errorRecoverable = true;
			} else {
				errorRecoverable = false;
			}
			return false;
		}
		return true;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo netInfo = cm.getActiveNetworkInfo();
			// Network info that exists but is not connected counts as no network, as does a
			// missing ConnectivityManager.
			if (netInfo != null && netInfo.isConnected())
				return true;
		}
		return false;
	}

	@Override
	public void onBackPressed() {

		// Back is ignored while a tile tap is being handled; it returns to CountryActivity with
		// the same index so that screen reopens on this country.
		if (backEnabled) {
			backEnabled = false;
			Intent countryIntent = new Intent(this, CountryActivity.class);
			countryIntent.putExtra("position", countryIndex);
			countryIntent.putExtra("soundStatus", soundEnabled);
			startActivity(countryIntent);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cric_format_layout);
		flagImage = (ImageView) findViewById(R.id.imgCountry);
		t20Layout = (LinearLayout) findViewById(R.id.linearT20);
		odiLayout = (LinearLayout) findViewById(R.id.linearODI);
		testLayout = (LinearLayout) findViewById(R.id.linearTest);
		t20Text = (TextView) findViewById(R.id.txtT20);
		odiText = (TextView) findViewById(R.id.txtODI);
		testText = (TextView) findViewById(R.id.txtTest);

		Bundle intentObject = this.getIntent().getExtras();
		// countryIndex must lie in 0..16 for the flag lookup below; getInt returns 0 when the key
		// is absent.
		countryIndex = intentObject.getInt("position");
		soundEnabled = intentObject.getBoolean("soundStatus");
		typeface = Typeface.createFromAsset(this.getAssets(), "font/isocpeur.ttf");
		t20Text
				.setTypeface(typeface, Typeface.BOLD);
		odiText
				.setTypeface(typeface, Typeface.BOLD);
		testText
				.setTypeface(typeface, Typeface.BOLD);

		flagImage.setImageResource(flagIds[countryIndex]);

		// One player is created up front and reused by the tile taps; only the dialog buttons
		// replace it.
		player = MediaPlayer.create(CricFormatActivity.this, R.raw.move);
		backEnabled = true;

		errorRecoverable = false;

		t20Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The latch is cleared before startGame so a double tap cannot start the game
				// twice.
				if (backEnabled) {
					backEnabled = false;

					if (soundEnabled) {
						player.start();
					}
					// The lowercase format tag is forwarded unchanged to GameActivity as the
					// "format" extra.
					startGame("t20");
				}
			}
		});

		odiLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backEnabled) {
					backEnabled = false;
					if (soundEnabled) {
						player.start();
					}
					startGame("odi");
				}
			}
		});

		testLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (backEnabled) {
					backEnabled = false;

					if (soundEnabled) {
						player.start();
					}
					
					startGame("test");
				}
			}
		});
	}

}
