package com.pelmebex.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the exits from the home screen and asks for a rating from the third on, until the user
 * has chosen to rate.
 */
public class AppRater {

	static final String PREFS_NAME = "AppRater";
	static final String KEY_LAUNCH_COUNT = "launchCount";
	static final String KEY_RATED = "rated";
	private static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static boolean appLaunched(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		if (prefs.getBoolean(KEY_RATED, false)) {
			return false;
		}
		int launchCount = prefs.getInt(KEY_LAUNCH_COUNT, 0) + 1;
		prefs.edit().putInt(KEY_LAUNCH_COUNT, launchCount).commit();
		return launchCount >= LAUNCHES_UNTIL_PROMPT;
	}
}
