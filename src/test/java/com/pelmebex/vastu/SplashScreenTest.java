/*
 * Checks the splash timing against its own resources: the wait is the sum of two integer
 * resources. The clock is run to 150 ms before that sum and then 300 ms further, so for a sum L
 * the splash must still be open at L − 150 ms and finishing at L + 150 ms. The home screen is then
 * set up from the intent the splash started, and its copied database and six page titles in order
 * are checked.
 */
package com.pelmebex.vastu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.pelmebex.vastu.component.VastuHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

	@Test
	public void splashOpensTheHomeScreenWithItsSixPages() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		Resources res = splash.getResources();
		long limit = res.getInteger(R.integer.mango_splash_limit)
				+ res.getInteger(R.integer.application_splash_limit);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(limit - 150));
		assertFalse(splash.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(splash.isFinishing());

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(VastuHomeScreen.class.getName(), next.getComponent().getClassName());
		VastuHomeScreen home = Robolectric.buildActivity(VastuHomeScreen.class, next).setup().get();
		assertTrue(home.getDatabasePath("vastunew.db").exists());

		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		String[] titles = { "do you know", "vastu", "vastu q & a", "check vastu",
				"standard directions", "what is vastu" };
		assertEquals(titles.length, pager.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
		}
	}
}
