package com.pelmebex.vastu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelmebex.vastu.component.VastuHomeScreen;

import org.robolectric.Robolectric;

/**
 * Starts screens as the app joins them: the home screen first, as the splash screen opens it,
 * since it copies and opens the database every other screen reads.
 */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	public static VastuHomeScreen startHomeScreen() {
		VastuHomeScreen home = Robolectric.buildActivity(VastuHomeScreen.class).setup().get();
		idle();
		return home;
	}

	/**
	 * Starts, through Robolectric, the activity that the given one started last.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T next = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return next;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
