/*
 * Static helpers that each build an intent or dialog from the given context and start or show it
 * at once.
 */
package com.pelmebex.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.pelmebex.vastu.R;

/**
 * Menu actions that lead out of the app: the publisher's other apps, sharing and the about dialog.
 */
public class MoreAppsUtil {

	private static final String PUBLISHER = "Pelmebex";

	/**
	 * Opens a store search for every app under the publisher name.
	 */
	public static void showMoreMangoApp(Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://search?q=pub:" + PUBLISHER)));
	}

	public static void shareApp(Context context) {
		String appName = context.getString(R.string.app_name);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, appName);
		// The shared text is the app name followed by the store link to this package's own page.
		share.putExtra(Intent.EXTRA_TEXT, appName
				+ " https://play.google.com/store/apps/details?id="
				+ context.getPackageName());
		// The chooser lets the user pick the sharing app each time instead of a default.
		context.startActivity(Intent.createChooser(share, "Share " + appName));
	}

	public static void aboutApp(Context context) {
		// Stays empty if the package info cannot be read, so the title falls back to the app name
		// and a space.
		String version = "";
		try {
			version = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// A null button listener means OK only dismisses the dialog.
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.app_name) + " " + version)
				.setMessage(R.string.help_text)
				.setPositiveButton(R.string.STR_OK, null).show();
	}
}
