/*
 * Offers two tiles, achievements and scores, both served through a GoogleApiClient built for the
 * Games API, which connects in onStart and disconnects in onStop. A tap on either tile while the
 * client is disconnected sets retryPending before connecting. Connection failures go through
 * onConnectionFailed, which starts at most one sign-in resolution per automatic connect or per
 * retry, and the outcome comes back to onActivityResult under RC_SIGN_IN, where success triggers
 * another connect. The scores tile opens a dialog choosing between the T20 and ODI leaderboards.
 */
package com.drarobex.cricketquizunlimited;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarobex.helper.SignInHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.BaseGameUtils;

public class GlobalScoreActivity extends AppCompatActivity implements
		GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	// Client used to interact with Google APIs
	private GoogleApiClient apiClient = null;
	FrameLayout achievementFrame, allScoresFrame;
	TextView allScoresText, achievementText;
	MediaPlayer player;

	boolean soundEnabled;
	Typeface typeface;
	// Are we currently resolving a connection failure?
	private boolean resolvingError = false;
	/**
	 * autoConnect allows one resolution for the connect started after creation; retryPending
	 * allows one for each connect started by a tile tap.
	 */
	private boolean autoConnect = true;
	private boolean retryPending = false;
	SignInHelper signInHelper;
	// Request code to use when launching the resolution activity
	private static int RC_SIGN_IN = 9001;

	/**
	 * Called when the connection is suspended; reconnects the client.
	 *
	 * @param cause
	 *            The reason for the disconnection.
	 */
	@Override
	public void onConnectionSuspended(int cause) {
		apiClient.connect();
	}

	/**
	 * Called when the client is connected. Nothing to do here.
	 *
	 * @param connectionHint
	 *            a Bundle of any data that may be help in your connection.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {

	}

	/**
	 * Attempts to resolve a failed connection, unless a resolution is already
	 * in progress or neither a retry nor the automatic connect is pending.
	 *
	 * @param result
	 *            indicates what went wrong.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// Worked case: the first failure after launch has autoConnect true and starts a
		// resolution; a later failure with autoConnect and retryPending both false returns here
		// until a tile tap sets retryPending again.
		if (resolvingError || !(retryPending || autoConnect)) {
			return;
		}
		autoConnect = false;
		retryPending = false;
		// Set before the call so a failure reported while the resolution screen is up is ignored.
		resolvingError = true;
		if (!BaseGameUtils.resolveConnectionFailure(this, apiClient,
				result, RC_SIGN_IN, getString(R.string.signin_failure))) {
			// When no resolution could be started, clearing the flag lets the next tile tap try
			// again.
			resolvingError = false;
		}
	}

	/**
	 * Built each time the scores tile is tapped while connected; each choice plays the click,
	 * closes the dialog and opens one leaderboard.
	 */
	public void showScoreTypeDialog() {

		LayoutInflater dialogInflater = LayoutInflater.from(this);

		final View dialogView = dialogInflater.inflate(R.layout.score_type,
				null);

		final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(dialogView);
		dialogBuilder.setCancelable(true);

		final AlertDialog dialog = dialogBuilder.create();
		dialog.show();
		final LinearLayout globalLayout = (LinearLayout) dialogView
				.findViewById(R.id.linearGlobal);
		final LinearLayout localLayout = (LinearLayout) dialogView
				.findViewById(R.id.linearLocal);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		TextView txtGlobal = (TextView) dialogView.findViewById(R.id.txtGlobal);
		TextView txtLocal = (TextView) dialogView.findViewById(R.id.txtLocal);

		txtTitle
				.setTypeface(typeface, Typeface.BOLD);
		txtGlobal
				.setTypeface(typeface, Typeface.BOLD);
		txtLocal
				.setTypeface(typeface, Typeface.BOLD);

		txtTitle.setText("Game Type");
		// The txtLocal row is labelled T20 and the txtGlobal row ODI; the click handlers below
		// follow those labels, not the view ids.
		txtLocal.setText("T20");
		txtGlobal.setText("ODI");

		localLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundEnabled) {
					player.release();
					player = MediaPlayer.create(GlobalScoreActivity.this, R.raw.move);
					player.start();
				}

				dialog.cancel();

				// Request code 0 is not RC_SIGN_IN, so onActivityResult does nothing with the
				// leaderboard screen's result.
				startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(apiClient,
								getString(R.string.leaderboard_t20_score)), 0);

			}
		});

		globalLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (soundEnabled) {
					player.release();
					player = MediaPlayer.create(GlobalScoreActivity.this, R.raw.move);
					player.start();
				}

				dialog.cancel();

				startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(apiClient,
								getString(R.string.leaderboard_odi_score)), 0);

			}
		});

		signInHelper = new SignInHelper(this, new SignInHelper.SignInListener() {
			@Override
			public void onSignInSucceeded() {
			}

			@Override
			public void onSignInFailed(ConnectionResult result) {
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == RC_SIGN_IN) {
			// Both flags clear whatever the outcome, and autoConnect is already false, so a later
			// failure starts a fresh resolution only after a tile tap sets retryPending.
			retryPending = false;
			resolvingError = false;
			if (resultCode == RESULT_OK) {
				// A successful sign-in reconnects; the tiles act directly on the next tap once the
				// client reports connected.
				apiClient.connect();
			} else {
				BaseGameUtils.showActivityResultError(this, requestCode, resultCode,
						R.string.signin_failure);
			}
		}

	}

	@Override
	public void onBackPressed() {

		Intent homeIntent = new Intent(this, HomeActivity.class);
		homeIntent.putExtra("soundStatus", soundEnabled);
		startActivity(homeIntent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_scores);
		achievementFrame = (FrameLayout) findViewById(R.id.frameAchievement);
		allScoresFrame = (FrameLayout) findViewById(R.id.frameAllScore);
		achievementText = (TextView) findViewById(R.id.txtAchievement);
		allScoresText = (TextView) findViewById(R.id.txtAllScore);

		// getBoolean gives false when the "soundStatus" key is absent, which turns the click
		// sounds off.
		soundEnabled = getIntent().getExtras().getBoolean("soundStatus");

		typeface = Typeface.createFromAsset(
				this.getAssets(),"font/isocpeur.ttf");
		achievementText
				.setTypeface(typeface, Typeface.BOLD);
		allScoresText
				.setTypeface(typeface, Typeface.BOLD);

		achievementText.setText("Achievements");
		allScoresText.setText("All Scores");

		// Created once and restarted by tile taps; the dialog buttons release and replace it.
		player = MediaPlayer.create(this, R.raw.move);

		// The client is built here but first connected in onStart, which runs after onCreate.
		apiClient = new GoogleApiClient.Builder(this)
				.addConnectionCallbacks(this)
				.addOnConnectionFailedListener(this)
				.addApi(Games.API)
				.addScope(Games.SCOPE_GAMES).build();

		achievementFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (soundEnabled) {
					player.start();
				}
				// When the client is not connected, this tap only starts connecting (and offers
				// sign-in again if that fails), and the user must tap again once it is connected.
				if (apiClient != null && apiClient.isConnected()) {
					// Request code 1 also differs from RC_SIGN_IN, so onActivityResult does
					// nothing with the achievements screen's result.
					startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient),
							1);
				} else if (apiClient != null) {
					retryPending = true;
					apiClient.connect();
				}
			}
		});

		allScoresFrame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (soundEnabled) {
					player.start();
				}
				if (apiClient != null && apiClient.isConnected()) {
					showScoreTypeDialog();
				} else if (apiClient != null) {
					retryPending = true;
					apiClient.connect();
				}
			}
		});

	}

	@Override
	protected void onDestroy() {
		player.release();
		super.onDestroy();
	}

	/**
	 * Called when the activity is starting. Connects the GoogleApiClient.
	 */

	@Override
	protected void onStart() {
		super.onStart();

		if (apiClient != null) {
			// Each start reconnects; autoConnect is not reset here, so only the first connect
			// after creation may trigger a resolution by itself.
			apiClient.connect();
		}
	}

	/**
	 * Called when the activity is stopping. Disconnect the GoogleApiClient.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (apiClient != null) {
			// Disconnecting in onStop pairs with the connect in onStart, so the client stays
			// connected only while the screen is visible.
			apiClient.disconnect();
		}

	}

}
