/*
 * Drives the standard-directions screens under Robolectric: a test starts the home screen, taps a
 * tile of its nine-tile grid and builds whatever activity that tap started. It then reads that
 * screen's pager titles, its favourable and avoid lists and its fact page. Item screens are
 * reached the same way from a list click, and their compass fragment is fed sensor events to check
 * the label it shows. The last test also pauses and recreates an item screen after clearing static
 * fields.
 */
package com.pelmebex.standir;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Color;
import android.hardware.Sensor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.InterstitialAds;
import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;
import com.zenbetra.compass.CompassViewStrFav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StandardDirectionTest {

	/** Taps a tile of the "standard directions" page (the first tap shows the ad, its close opens). */
	private static Activity openDirection(VastuHomeScreen home, int tile) throws Exception {
		return openDirectionScreen(home, tile).get();
	}

	private static ActivityController<Activity> openDirectionScreen(VastuHomeScreen home, int tile) throws Exception {
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.stdir_grid_id);
		// The grid must hold nine tiles; tile 1 leads to the north screen and tile 3 to the west
		// one in the tests below.
		assertEquals(9, grid.getAdapter().getCount());
		// The row view is built fresh and passed with the tile as both position and id, so the
		// click reaches the grid's item listener as a tap would.
		grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
		// Running the main looper lets posted work finish before the started activity is read,
		// such as the interstitial's posted onAdClosed callback, on whose close the screen opens.
		AppTestSupport.idle();
		return AppTestSupport.startNextScreen(home);
	}

	/**
	 * Builds every row through the list's adapter instead of reading laid-out children, so rows
	 * off screen count too; an empty adapter gives an empty list, which the west check relies on.
	 */
	private static List<String> names(Activity activity, int listId, int textId) {
		ListView list = (ListView) activity.findViewById(listId);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(textId)).getText().toString());
		}
		return names;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aTileShowsTheDirectionsFavourableAvoidAndFactPages() throws Exception {
		InterstitialAds.DestroyInstance();
		VastuHomeScreen home = AppTestSupport.startHomeScreen();

		Activity north = openDirection(home, 1);
		ViewPager pager = (ViewPager) north.findViewById(R.id.pager);
		assertEquals(Arrays.asList("favourable", "avoid", "scientific fact"), Arrays.asList(
				pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
		assertEquals(Arrays.asList("Accounts", "Living Room", "Pooja Room", "Reception", "Study Room", "Workstations"),
				names(north, R.id.stdirMenu_listView, R.id.listView_item_id));
		assertEquals(Arrays.asList("Kitchen", "Pantry", "Staircase"),
				names(north, R.id.stdiravoidMenu_listView, R.id.listViewUnfav_item_id));
		// The empty-list note stays hidden while the avoid list has rows, and shows for west,
		// whose avoid list is empty.
		assertEquals(View.GONE, north.findViewById(R.id.avoidTextNull_id).getVisibility());
		// Moving to the third page and running the looper lets the pager create that page before
		// its fact text is read.
		pager.setCurrentItem(2);
		AppTestSupport.idle();
		assertEquals("The north faces the magnetic pole. Its steady field favours wealth, study and open space.",
				text(north, R.id.stdscientific_id));

		Activity west = openDirection(home, 3);
		assertEquals(0, names(west, R.id.stdiravoidMenu_listView, R.id.listViewUnfav_item_id).size());
		assertEquals(View.VISIBLE, west.findViewById(R.id.avoidTextNull_id).getVisibility());
	}

	@Test
	public void anOpenDirectionKeepsItsOwnListsWhenAnotherOpensAndWhenItIsRecreated() throws Exception {
		InterstitialAds.DestroyInstance();
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		ActivityController<Activity> north = openDirectionScreen(home, 1);
		List<String> avoid = Arrays.asList("Kitchen", "Pantry", "Staircase");
		openDirection(home, 3);
		assertEquals(avoid, names(north.get(), R.id.stdiravoidMenu_listView, R.id.listViewUnfav_item_id));
		// recreate destroys the activity and builds a new one from its saved state, so the avoid
		// list must come back the same.
		north.recreate();
		assertEquals(avoid, names(north.get(), R.id.stdiravoidMenu_listView, R.id.listViewUnfav_item_id));
	}

	/** Turns the item's compass page to the bearing by a flat device's accelerometer and magnetic readings. */
	private static String labelAt(FragmentActivity item, double bearing) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<item id>", so this
		// finds the fragment at pager position 0, the compass page.
		Fragment compass = item.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
		// With the accelerometer at (0, 0, 9.81) the device lies flat and face up, and the
		// magnetic vector has a 30 µT horizontal part turned by the bearing and 40 µT pointing
		// down: bearing 0 gives (0, 30, -40), bearing 200 about (10.3, -28.2, -40).
		double rad = Math.toRadians(bearing);
		((StdirInnerDescriptionFavourable) compass).onSensorChanged(SensorEventBuilder.newBuilder(
				ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] { 0f, 0f, 9.81f }).build());
		((StdirInnerDescriptionFavourable) compass).onSensorChanged(SensorEventBuilder.newBuilder(
				ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD),
				new float[] { (float) (-30 * Math.sin(rad)), (float) (30 * Math.cos(rad)), -40f }).build());
		// The label is read straight after the two events with no idle, so the compass text must
		// be updated within onSensorChanged.
		return text(item, R.id.compass_text);
	}

	@Test
	public void aFavourableRowAndAnAvoidNameOpenTheirCompassAndDescription() throws Exception {
		InterstitialAds.DestroyInstance();
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		Activity north = openDirection(home, 1);

		ListView fav = (ListView) north.findViewById(R.id.stdirMenu_listView);
		fav.performItemClick(fav.getAdapter().getView(0, null, fav), 0, 0);
		ActivityController<FragmentActivity> accountsScreen = AppTestSupport.startNextScreen(north);
		FragmentActivity accounts = accountsScreen.get();
		assertEquals("Favourable", labelAt(accounts, 0));
		// Or-ing in 0xFF000000 sets the alpha byte to full so only the colour is compared: red at
		// alpha 130, 0x82FF0000, becomes 0xFFFF0000, Color.RED; the alpha is checked on its own
		// below.
		assertEquals(Color.RED, CompassViewStrFav._SouthEastPoint.getColor() | 0xFF000000);
		assertEquals(130, CompassViewStrFav._SouthEastPoint.getAlpha());
		assertEquals("Money matters are handled best from the north, the side of wealth.",
				text(accounts, R.id.office_description_details_text));

		ListView avoid = (ListView) north.findViewById(R.id.stdiravoidMenu_listView);
		// Avoid rows open on a click of their name view rather than through the list's item click,
		// so the test clicks that view in row 0, Kitchen.
		avoid.getAdapter().getView(0, null, avoid).findViewById(R.id.listViewUnfav_item_id).performClick();
		ActivityController<FragmentActivity> kitchenScreen = AppTestSupport.startNextScreen(north);
		FragmentActivity kitchen = kitchenScreen.get();
		assertEquals("Neutral", labelAt(kitchen, 200));
		assertEquals(Color.RED, CompassViewStrFav._NorthPoint.getColor() | 0xFF000000);
		assertEquals("The kitchen holds the fire element. Cook facing the east.",
				text(kitchen, R.id.office_description_details_text));

		// Each item screen releases the wake lock it took.
		accountsScreen.pause();
		kitchenScreen.pause();
		// getLatestWakeLock gives the lock created last; both screens are paused first, so
		// whichever took it has run its pause.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		// Restored by the system in a new process, the item still shows its description.
		AppTestSupport.forget(StdirInnerDescriptionDetails.class, "_mList1", "_dimfact");
		// forget sets object fields to null and double fields to 0.0, so the check after recreate
		// holds only if the screen rebuilds its description without these static values.
		AppTestSupport.forget(StdirInnerDescriptionFavourable.class, "_mList", "dimFact");
		accountsScreen.recreate();
		assertEquals("Money matters are handled best from the north, the side of wealth.",
				text(accountsScreen.get(), R.id.office_description_details_text));
	}
}
