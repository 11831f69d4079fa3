/*
 * Builds the launcher intent by hand, sets the splash screen up with it and moves the main
 * looper's clock five seconds ahead so the splash timer fires. It then takes the intent the splash
 * started to set the home screen up. After one more idle the pager's adapter gives the titles, and
 * the window's decor view is drawn into a bitmap of its laid-out size.
 */
package com.pelmebex.vastu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelmebex.vastu.component.VastuHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric as the launcher does (README: mvn -B test -Dtest=AppStart):
 * the splash screen, its timer, then the home screen, whose page titles it prints and whose
 * picture it writes to target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.pelmebex.vastu", SplashScreen.class.getName());
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
		// Five seconds must cover the splash wait; if the home screen has not started by then,
		// next is null and the print below fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("Splash finished: " + splash.isFinishing() + ", opened " + next.getComponent().getClassName());
		VastuHomeScreen home = Robolectric.buildActivity(VastuHomeScreen.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			System.out.println("Page " + i + ": " + pager.getAdapter().getPageTitle(i));
		}

		View screen = home.getWindow().getDecorView();
		// The bitmap takes the decor view's size from setup's layout; under NATIVE graphics mode
		// the draw fills it with real pixels.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		File file = new File("target/home-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality of 100 is ignored.
		picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("Home screen written to " + file.getAbsolutePath());
	}
}
