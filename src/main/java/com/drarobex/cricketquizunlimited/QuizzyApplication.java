/*
 * Application subclass that, at process start, sets up stored preferences, Firebase, Remote
 * Config, OneSignal push and Facebook event logging, then forces every activity into landscape.
 * onCreate sets the static instance returned by getInstance and loads AppSettings from
 * Preferences. It then runs initRemoteConfig, which copies remote flags into AppSettings before
 * the ad check reads them. The remote values copied during startup come from the XML defaults or
 * an earlier activated fetch, because fetchRemoteConfig only activates new values later, in its
 * asynchronous callback. logEvent sends one event name to both Facebook and Firebase analytics.
 */
package com.drarobex.cricketquizunlimited;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.drarobex.util.AppLogger;
import com.drarobex.util.Preferences;
import com.drarobex.cricketquizunlimited.config.AppSettings;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crash.FirebaseCrash;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import java.util.StringTokenizer;

public class QuizzyApplication extends MultiDexApplication
{
	/**
	 * Assigned in onCreate, so getInstance returns null before that runs.
	 */
	private static QuizzyApplication instance;
	FirebaseRemoteConfig remoteConfig;
	AppEventsLogger facebookLogger;
	public static synchronized QuizzyApplication getInstance()
	{
		return instance;
	}

	private void initRemoteConfig()
	{
		remoteConfig = FirebaseRemoteConfig.getInstance();

		// With developer mode off, fetchRemoteConfig keeps its one-hour cache expiration.
		FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
				.setDeveloperModeEnabled(false)
				.build();

		remoteConfig.setConfigSettings(configSettings);
		// The defaults let every getter below return a value from the XML resource even before any
		// fetch has succeeded.
		remoteConfig.setDefaults(R.xml.remote_config_defaults);


		boolean adActive = remoteConfig.getBoolean("ad_active");
		boolean rewardAdActive = remoteConfig.getBoolean("reward_active");
        // This reads the same "ad_active" key as adActive, so setAdActive and setAdEnabled receive
        // the same value.
        boolean remoteAd = remoteConfig.getBoolean("ad_active");
		long adInterval = remoteConfig.getLong("ad_interval");
		String apps = remoteConfig.getString("apps");
		AppSettings.getInstance().setAdActive(adActive);
		AppSettings.getInstance().setRewardActive(rewardAdActive);
		AppSettings.getInstance().setAdEnabled(remoteAd);
		AppSettings.getInstance().setAdInterval(adInterval);
		// "apps" is a comma separated list
		StringTokenizer tokenizer = new StringTokenizer(apps, ",");
		// Tokens are appended to the existing list without clearing it, and StringTokenizer skips
		// empty segments, so "a,,b" adds "a" and "b".
		while (tokenizer.hasMoreTokens())
			AppSettings.getInstance().getApps().add(tokenizer.nextToken());
		// The fetch starts after the reads above, so newly fetched values only reach later getter
		// calls.
		fetchRemoteConfig();
	}



	/**
	 * Sends the event name with no parameters. Any exception is printed and not thrown, for
	 * example when facebookLogger is still null because onCreate stopped early.
	 */
	public void logEvent(String message){
		try {
			facebookLogger.logEvent(message);
			FirebaseAnalytics.getInstance(this).logEvent(message, null);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void fetchRemoteConfig()
	{
		try
		{
			long cacheExpiration = 3600L; // 1 hour in seconds.

			// in developer mode the cache is bypassed
			if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled())
			{
				cacheExpiration = 0L;
			}

			// The fetch is asynchronous, and the values it brings become visible to getters only
			// after activateFetched runs in this callback.
			FirebaseRemoteConfig.getInstance().fetch(cacheExpiration).addOnCompleteListener(new OnCompleteListener<Void>()
			{
				@Override
				public void onComplete(Task<Void> task)
				{
					if (task.isSuccessful())
					{
						AppLogger.log("REMOTE_FETCH", "SUCCESS");
						remoteConfig.activateFetched();

					} else
					{
                        AppLogger.log("REMOTE_FETCH", "FAILED");
					}
				}
			});
		} catch (Exception e)
		{
			e.printStackTrace();
			// A failure to start the fetch is printed and also reported to Firebase crash
			// reporting.
			FirebaseCrash.report(e);

		}
	}


	@Override
	public void onCreate()
	{
		super.onCreate();
		try
		{
			// The instance is published first so getInstance works during the rest of startup.
			// Preferences must be initialized before AppSettings.loadPreferences reads from it.
			instance = this;
            // Initialize Preferences Class.
			Preferences.getInstance().init(getApplicationContext());
            // Load the stored settings.
			AppSettings.getInstance().loadPreferences(getApplicationContext());
            try
			{
				// getInstance throws IllegalStateException when no default app exists yet, and the
				// catch then initializes one from the options in resources.
				FirebaseApp.getInstance();
			} catch (IllegalStateException ex)
			{
				FirebaseApp.initializeApp(getApplicationContext(), FirebaseOptions.fromResource(getApplicationContext()));
			}
			// This call must come before the isAdEnabled check, because it sets that flag.
			initRemoteConfig();
			if (AppSettings.getInstance().isAdEnabled())
			{
				try
				{
					OneSignal.startInit(this).init();
				} catch (Exception ex)
				{
					ex.printStackTrace();
				}

			} else
			{
				Log.d("ONE_SINGAL", "Not initialized");
			}
            // register to be informed of activities starting up
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
			{

				@Override
				public void onActivityCreated(Activity activity, Bundle bundle)
				{
					// new activity created; force its orientation to landscape
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}

				@Override
				public void onActivityDestroyed(Activity activity)
				{
				}

				@Override
				public void onActivityPaused(Activity activity)
				{
				}

				@Override
				public void onActivityResumed(Activity activity)
				{
				}

				@Override
				public void onActivitySaveInstanceState(Activity activity, Bundle bundle)
				{
				}

				@Override
				public void onActivityStarted(Activity activity)
				{
				}

				@Override
				public void onActivityStopped(Activity activity)
				{
				}
			});
			// The logger is kept in a field for logEvent.
			AppEventsLogger.activateApp(this);
			facebookLogger = AppEventsLogger.newLogger(this);
		} catch (Exception ex)
		{
			// Any exception skips the remaining steps in this block and is logged instead of
			// ending the process.
			Log.i("CRASH", "Crashing App " + ex.getMessage());
			ex.printStackTrace();
		}

		// This sits outside the try, so crash collection is enabled even when startup fails.
		FirebaseCrash.setCrashCollectionEnabled(true);
	}
}
