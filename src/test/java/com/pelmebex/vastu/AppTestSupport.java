package com.pelmebex.vastu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.pelmebex.vastu.component.VastuHomeScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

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
	public static <T extends Activity> T startNext(Activity from) throws ClassNotFoundException {
		return AppTestSupport.<T>startNextScreen(from).get();
	}

	/** The same, giving the screen's controller, to pause or recreate it. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> ActivityController<T> startNextScreen(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
		idle();
		return next;
	}

	/**
	 * Clears the given static fields, as a new process has them when the system restores a screen
	 * that it ended in the background.
	 */
	public static void forget(Class<?> type, String... fields) throws ReflectiveOperationException {
		for (String name : fields) {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, field.getType() == double.class ? (Object) 0.0 : null);
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
