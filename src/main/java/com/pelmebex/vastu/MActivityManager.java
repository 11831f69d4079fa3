/*
 * Static helpers that start screens from a given Context; the landing call simply starts
 * VastuHomeScreen.
 */
package com.pelmebex.vastu;

import android.content.Context;
import android.content.Intent;

import com.pelmebex.vastu.component.VastuHomeScreen;

public class MActivityManager {
	public static void startLandingActivity(Context context) {

		startHomeActivity(context);
	}

	public static void startHomeActivity(Context context) {
		Intent intent = new Intent(context, VastuHomeScreen.class);
		context.startActivity(intent);
	}
}
