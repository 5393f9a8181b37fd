package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarobex.database.DatabaseHelper;

/**
 * One match. Each over is one ball: the player picks the runs to play for, or Dot, and then
 * answers a question of that level within 30 seconds. A right answer scores the runs; a wrong or
 * late one is a wicket. T20 and ODI have one innings of 20 or 50 overs; a Test has two innings
 * within 90 overs for the match. Every exit passes position and soundStatus on.
 */
public class GameActivity extends Activity {

	/** Parallel: the run choices and their views; 0 is Dot. */
	int[] runValues = { 1, 2, 3, 4, 6, 0 };
	int[] runIds = { R.id.txtRun1, R.id.txtRun2, R.id.txtRun3, R.id.txtRun4,
			R.id.txtRun6, R.id.txtDot };
	int[] optionIds = { R.id.txtOption1, R.id.txtOption2, R.id.txtOption3,
			R.id.txtOption4 };

	TextView scoreText, oversText, timerText, questionText;
	View runsLayout, optionsLayout;
	Typeface typeface;
	MediaPlayer player;
	DatabaseHelper database;
	CountDownTimer timer;
	String format;
	/** The open question {question, option1..4, right answer}; null while runs are chosen. */
	String[] question;
	/** Cleared when the match ends or the screen is left, so later taps are ignored. */
	boolean soundEnabled, clickEnabled;
	int countryIndex, limit, innings, played, chosenRuns;
	/** Per innings (index 0 or 1). played counts the match's balls against limit. */
	int[] runs = new int[2], wickets = new int[2], overs = new int[2];

	TextView text(View parent, int id, String value) {
		TextView view = (TextView) parent.findViewById(id);
		view.setTypeface(typeface, Typeface.BOLD);
		view.setText(value);
		return view;
	}

	void sound() {
		if (soundEnabled) {
			if (player != null) {
				player.release();
			}
			player = MediaPlayer.create(this, R.raw.move);
			player.start();
		}
	}

	void showBall() {
		question = null;
		scoreText.setText(runs[innings] + "/" + wickets[innings]);
		oversText.setText("Overs " + overs[innings]);
		timerText.setText("30");
		questionText.setText("Choose the runs for the next ball");
		runsLayout.setVisibility(View.VISIBLE);
		optionsLayout.setVisibility(View.GONE);
	}

	void choose(int value) {
		if (value == 0) {
			play(0, false);
			return;
		}
		chosenRuns = value;
		question = database.getRandomQuestion(value);
		questionText.setText(question[0]);
		for (int i = 0; i < 4; i++) {
			((TextView) findViewById(optionIds[i])).setText(question[i + 1]);
		}
		runsLayout.setVisibility(View.GONE);
		optionsLayout.setVisibility(View.VISIBLE);
		timer.start();
	}

	/** Ends the ball, then the innings at 10 wickets or at the overs limit. */
	void play(int scored, boolean out) {
		timer.cancel();
		runs[innings] += scored;
		if (out) {
			wickets[innings]++;
		}
		overs[innings]++;
		played++;
		showBall();
		if (wickets[innings] == 10 || played == limit) {
			if (format.equals("test") && innings == 0 && played < limit) {
				innings = 1;
				showBall();
			} else {
				endMatch();
			}
		}
	}

	/** Saves each innings whose runs beat the stored score, then offers Home or Play Again. */
	void endMatch() {
		clickEnabled = false;
		SharedPreferences prefs = getSharedPreferences("cricket_score", MODE_PRIVATE);
		String body = "Final score";
		for (int i = 0; i <= innings; i++) {
			String key = format.equals("test") ? "test_" + (i + 1) : format;
			String score = runs[i] + "/" + wickets[i];
			String stored = prefs.getString(key, "-1/10_2");
			if (runs[i] > Integer.parseInt(stored.substring(0, stored.indexOf('/')))) {
				prefs.edit().putString(key, score + "_" + countryIndex).commit();
			}
			body += "\n" + score;
		}
		showDialog("Match Over", body, "Home", "Play Again", HomeActivity.class,
				CricFormatActivity.class);
	}

	/** exit2 dialog; a null noTarget makes the No row just close it. */
	void showDialog(String title, String body, String yes, String no,
			final Class<?> yesTarget, final Class<?> noTarget) {
		View view = LayoutInflater.from(this).inflate(R.layout.exit2, null);
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(view)
				.setCancelable(noTarget == null).create();
		dialog.show();
		text(view, R.id.txtAlert, title);
		text(view, R.id.txtDialogBody, body).setTypeface(typeface);
		text(view, R.id.txtQuit, yes);
		text(view, R.id.txtCancel, no);
		View.OnClickListener listener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sound();
				dialog.cancel();
				Class<?> target = v.getId() == R.id.linearDialogYes ? yesTarget : noTarget;
				if (target != null) {
					leave(target);
				}
			}
		};
		view.findViewById(R.id.linearDialogYes).setOnClickListener(listener);
		view.findViewById(R.id.linearDialogNo).setOnClickListener(listener);
	}

	void leave(Class<?> target) {
		clickEnabled = false;
		timer.cancel();
		Intent intent = new Intent(this, target);
		intent.putExtra("position", countryIndex);
		intent.putExtra("soundStatus", soundEnabled);
		startActivity(intent);
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
		finish();
	}

	/** Asks first; Quit goes back to CricFormatActivity and saves nothing. */
	@Override
	public void onBackPressed() {
		if (clickEnabled) {
			showDialog("Alert", "Are you sure you want to quit this match? The score will not be saved.",
					"Quit", "Cancel", CricFormatActivity.class, null);
		}
	}

	@Override
	protected void onDestroy() {
		timer.cancel();
		database.close();
		if (player != null) {
			player.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.game_layout);
		View root = findViewById(android.R.id.content);

		Bundle intentObject = getIntent().getExtras();
		countryIndex = intentObject.getInt("position");
		format = intentObject.getString("format");
		soundEnabled = intentObject.getBoolean("soundStatus");
		limit = format.equals("t20") ? 20 : format.equals("odi") ? 50 : 90;
		database = new DatabaseHelper(this, "cricket_dadagiri.db");
		typeface = Typeface.createFromAsset(getAssets(), "font/isocpeur.ttf");

		((ImageView) findViewById(R.id.imgCountry)).setImageResource(CountryActivity.flagIds[countryIndex]);
		scoreText = text(root, R.id.txtScore, "");
		oversText = text(root, R.id.txtOvers, "");
		timerText = text(root, R.id.txtTimer, "");
		questionText = text(root, R.id.txtQuestion, "");
		runsLayout = findViewById(R.id.linearRuns);
		optionsLayout = findViewById(R.id.linearOptions);

		for (int i = 0; i < runIds.length; i++) {
			final int value = runValues[i];
			text(root, runIds[i], value == 0 ? "Dot" : "" + value).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (clickEnabled && question == null) {
								sound();
								choose(value);
							}
						}
					});
		}
		View.OnClickListener answer = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickEnabled && question != null) {
					sound();
					boolean right = question[5].equals(((TextView) v).getText().toString());
					play(right ? chosenRuns : 0, !right);
				}
			}
		};
		for (int id : optionIds) {
			text(root, id, "").setOnClickListener(answer);
		}

		timer = new CountDownTimer(30000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				timerText.setText("" + (millisUntilFinished + 999) / 1000);
			}

			@Override
			public void onFinish() {
				play(0, true);
			}
		};
		clickEnabled = true;
		showBall();
	}
}
