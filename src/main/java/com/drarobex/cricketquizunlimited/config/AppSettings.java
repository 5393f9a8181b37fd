/*
 * Process-wide settings singleton. loadPreferences fills the first-launch, rated, sound and
 * database-copied flags from Preferences, while the application sets the ad flags, interval and
 * app list from remote config. Only setUserRated writes a value back to Preferences, and the other
 * setters change memory only.
 */
package com.drarobex.cricketquizunlimited.config;

import android.content.Context;

import com.drarobex.util.Preferences;

import java.util.ArrayList;

public class AppSettings
{
	private static AppSettings instance;
	private boolean adActive;
	private boolean rewardActive;
	private boolean adEnabled;
	private long adInterval;
	private boolean firstLaunch;
	private boolean soundOn = true;

	private ArrayList<String> apps = new ArrayList<>();
	private boolean databaseCopied = false;

	/**
	 * Assigning this public field directly changes only memory, while setUserRated also persists
	 * the value.
	 */
	public boolean userRated = false;

	private boolean pendingFlag = false;
	private String key = "YOUR_KEY_HERE";

	/**
	 * Created lazily on the first call and shared by every later caller.
	 */
	public static AppSettings getInstance()
	{
		if (instance == null)
		{
			instance = new AppSettings();
		}

		return instance;
	}

	public long getAdInterval()
	{
		return adInterval;
	}

	public void setAdInterval(long adInterval)
	{
		this.adInterval = adInterval;
	}

	/**
	 * Defaults apply when a key is absent, so a fresh install reads firstLaunch and soundOn as
	 * true and userRated as false.
	 */
	public void loadPreferences(Context context)
	{
		firstLaunch = Preferences.getInstance().getBoolean("quizzy_First_Launch", true);
		userRated = Preferences.getInstance().getBoolean("quizzy_user_rated", false);
		soundOn = Preferences.getInstance().getBoolean("quizzy_sound_on", true);
		databaseCopied = Preferences.getInstance().getBoolean("quizzy_database_copied", false);
	}

	public void setAdActive(boolean adActive)
	{
		this.adActive = adActive;
	}

	/**
	 * Returns the live list, so callers that add to it change the shared settings.
	 */
	public ArrayList<String> getApps()
	{
		return apps;
	}

	public void setRewardActive(boolean rewardActive)
	{
		this.rewardActive = rewardActive;
	}

	public void setAdEnabled(boolean adEnabled)
	{
		this.adEnabled = adEnabled;
	}

	public boolean isAdEnabled()
	{
		return adEnabled;
	}

	public void setUserRated(boolean userRated)
	{
		this.userRated = userRated;
		Preferences.getInstance().putBoolean("quizzy_user_rated", this.userRated);
	}

	public boolean isUserRated()
	{
		return userRated;
	}
}
