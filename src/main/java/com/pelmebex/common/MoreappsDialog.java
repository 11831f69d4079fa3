/*
 * Screen of three buttons where each button acts, if it has an action, and then closes the screen.
 */
package com.pelmebex.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pelmebex.vastu.R;

/**
 * Dialog-like screen that asks to rate the app, offers the publisher's other apps, or exits.
 */
public class MoreappsDialog extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moreapps_dialog);
		findViewById(R.id.rate).setOnClickListener(this);
		findViewById(R.id.more_apps).setOnClickListener(this);
		findViewById(R.id.exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.rate) {
			// Stores the rated flag in AppRater's preferences first, so appLaunched answers false
			// from now on even if the store page never opens.
			getSharedPreferences(AppRater.PREFS_NAME, MODE_PRIVATE).edit()
					.putBoolean(AppRater.KEY_RATED, true).commit();
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + getPackageName())));
		} else if (v.getId() == R.id.more_apps) {
			MoreAppsUtil.showMoreMangoApp(this);
		}
		// Reached by all three buttons; exit does nothing else, and the others leave their started
		// screen on top.
		finish();
	}
}
