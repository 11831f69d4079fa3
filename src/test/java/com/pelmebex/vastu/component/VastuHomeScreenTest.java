/*
 * Covers three parts of the home screen's life: the rating screen a back press can start, the
 * copied database kept or replaced by the stored app version, and the page text sizes after the
 * system restores the screen in a new process. Each exit uses a fresh home screen, so the count
 * the rating test depends on outlives a single activity. The database test marks the copied file
 * with an extra table and reads whether that table is still there to tell whether a later start
 * copied the file again.
 */
package com.pelmebex.vastu.component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import com.pelmebex.checkvastu.CheckVastu;
import com.pelmebex.common.MoreappsDialog;
import com.pelmebex.forum.CommunityPages;
import com.pelmebex.standir.StandardDirection;
import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.douknow.DoYouKnow;
import com.pelmebex.vastu.home.VastuHome;
import com.pelmebex.vastu.what_is_vastu.WhatIsVastu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VastuHomeScreenTest {

	/**
	 * Sends a full back press, down then up, and requires it to finish the screen.
	 */
	private static VastuHomeScreen startAndPressBack() {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
		return home;
	}

	@Test
	public void backAsksForARatingFromTheThirdExitUntilRated() throws Exception {
		// Storage granted, so the home screen starts no permission request either.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
		// A null next intent means that exit started nothing; the first two exits must stay quiet.
		assertNull(shadowOf(startAndPressBack()).getNextStartedActivity());
		assertNull(shadowOf(startAndPressBack()).getNextStartedActivity());

		// The third exit must start the rating screen; the assignment casts it, so any other
		// activity fails here.
		MoreappsDialog rater = AppTestSupport.startNext(startAndPressBack());
		rater.findViewById(R.id.rate).performClick();
		Intent store = shadowOf(rater).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.pelmebex.vastu", store.getDataString());
		assertTrue(rater.isFinishing());

		// After a rating the fourth exit starts nothing again.
		assertNull(shadowOf(startAndPressBack()).getNextStartedActivity());
	}

	@Test
	public void aChangedVersionReplacesTheCopiedDatabase() {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		File db = home.getDatabasePath("vastunew.db");
		// The marker goes into the file the first start copied; it survives only if no later start
		// copies the database over it.
		addMarker(db);
		SharedPreferences versions = home.getSharedPreferences("ApplicationVersionHandler", 0);
		// The first start stores the installed version.
		assertEquals("4.0", versions.getString("CurrentVastuAppVersion", null));

		AppTestSupport.startHomeScreen();
		assertTrue(hasMarker(db));

		// An update to a version that ends like the stored one is a change.
		shadowOf(home.getPackageManager()).getInternalMutablePackageInfo(home.getPackageName()).versionName = "14.0";
		AppTestSupport.startHomeScreen();
		assertFalse(hasMarker(db));
		assertEquals("14.0", versions.getString("CurrentVastuAppVersion", null));
	}

	@Test
	public void thePagesKeepTheirTextSizesWhenTheSystemRestoresThemInANewProcess() throws Exception {
		ActivityController<VastuHomeScreen> screen = Robolectric.buildActivity(VastuHomeScreen.class).setup();
		float[] sizes = textSizes(screen.get());
		// A positive size shows the tip was really measured before the exact comparison after
		// recreate.
		assertTrue(sizes[0] > 0);
		// Each page's field is reset as a new process would have it before the screen runs again.
		AppTestSupport.forget(DoYouKnow.class, "dimfactor");
		AppTestSupport.forget(VastuHome.class, "dimfactor");
		AppTestSupport.forget(CommunityPages.class, "_dimfactor");
		AppTestSupport.forget(CheckVastu.class, "mdimfactor");
		AppTestSupport.forget(StandardDirection.class, "_dimfactor");
		AppTestSupport.forget(WhatIsVastu.class, "_dimfactor");
		screen.recreate();
		// The delta of 0 requires the restored sizes to match exactly.
		assertArrayEquals(sizes, textSizes(screen.get()), 0);
	}

	/** The tip and the titles of the six pages. */
	private static float[] textSizes(VastuHomeScreen home) {
		// The ids follow pager order, so text i is read after page i is shown.
		int[] texts = { R.id.do_u_know_text_id, R.id.vastu_home_title, R.id.community_title, R.id.check_vastu_title,
				R.id.stdr_title, R.id.whatIsVastu_title };
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		float[] sizes = new float[texts.length];
		for (int i = 0; i < texts.length; i++) {
			// Each page is selected and the looper run so its fragment exists before its text view
			// is looked up.
			pager.setCurrentItem(i);
			AppTestSupport.idle();
			sizes[i] = ((TextView) home.findViewById(texts[i])).getTextSize();
		}
		return sizes;
	}

	private static void addMarker(File db) {
		// Opened without a create flag, so the copied file must already exist.
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		copy.execSQL("CREATE TABLE Marker (id INTEGER)");
		copy.close();
	}

	private static boolean hasMarker(File db) {
		SQLiteDatabase copy = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		// sqlite_master lists the file's tables; a row named Marker means the marker table is
		// still there.
		Cursor tables = copy.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[] { "Marker" });
		boolean found = tables.moveToFirst();
		tables.close();
		copy.close();
		return found;
	}
}
