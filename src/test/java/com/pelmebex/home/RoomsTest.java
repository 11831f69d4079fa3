/*
 * Exercises the room screens opened from the home and office menus: the three pager pages, the
 * compass's response to sensor readings, dial drawing at odd sizes, the bearing maths, ad cadence,
 * back handling, recreation, wake locks and list images. Each room is reached as a user reaches
 * it: home screen, menu, tapped row, then a looper run so that an ad shown on the tap can close
 * before the room starts. Pages are found by the tags FragmentPagerAdapter gives them.
 */
package com.pelmebex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.common.InterstitialAds;
import com.pelmebex.compass.CompassHelper;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.office.CommonOfficeListViewAdapter;
import com.pelmebex.office.OfficeDescriptionDetails;
import com.pelmebex.office.OfficeDescriptionFavourable;
import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.zenbetra.compass.CompassView;
import com.zenbetra.compass.SensorsActivity;
import com.zenbetra.compass.data.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;

/**
 * Home and office rooms as the "vastu" page opens them: menu, room pager and its three pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

	/**
	 * Root of the forum addresses; each room's forum page adds the menu type and a path for the
	 * room.
	 */
	private static final String FORUM = "https://community.forum.example/";

	@Test
	public void aHomeAndAnOfficeRoomShowTheirTitlesCompassDescriptionAndForum() throws Exception {
		// Row 5 of the home menu and row 1 of the office menu; long room names come back cut
		// short, with three dots, as pager titles.
		assertPages(openRoom(R.id.home_Button_layout, 5), "Master Bedr...", HomeDescriptionFavourable.class,
				R.id.home_description_details_text,
				"The master bedroom belongs to the head of the family and gives stability.",
				FORUM + "home/master-bedroom");
		assertPages(openRoom(R.id.office_Button_layout, 1), "Conference...", OfficeDescriptionFavourable.class,
				R.id.office_description_details_text,
				"Meetings flow in the north-west, the side of air and movement.",
				FORUM + "office/conference-room");
	}

	@Test
	public void theCompassLabelsThePaintsAndTheDirectionTheDeviceFaces() throws Exception {
		// Kitchen: north 1, north-east 1, east 2, north-west 0.
		FragmentActivity kitchen = openRoom(R.id.home_Button_layout, 3);
		assertEquals("Kitchen", title(kitchen, 0));
		CompassHelper compass = (CompassHelper) page(kitchen, 0);
		TextView label = (TextView) kitchen.findViewById(R.id.compass_text);

		compass.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f));
		// The first field reading sets the bearing outright, so facing 315, north-west, with code
		// 0, reads Favourable at once.
		compass.onSensorChanged(facing(315));
		assertEquals("Favourable", label.getText().toString());
		// Forty readings at 45 let the smoothing settle on north-east, code 1, which reads
		// Unfavorable.
		for (int i = 0; i < 40; i++) {
			compass.onSensorChanged(facing(45));
		}
		assertEquals("Unfavorable", label.getText().toString());
		// The dial paints follow the codes: 0 gives green and 1 red, both at alpha 130, while code
		// 2 on the east arc gets alpha 0, so nothing shows there.
		assertPaint(CompassView._NorthWestPoint, Color.GREEN, 130);
		assertPaint(CompassView._NorthPoint, Color.RED, 130);
		assertPaint(CompassView._NorthEastPoint, Color.RED, 130);
		assertPaint(CompassView._EastArcPoint, Color.GREEN, 0);
	}

	@Test
	public void theHomeAndOfficeDialsDrawAgainAfterAZeroSizeAndShrinkTheirMarkerIntoASmallRing() throws Exception {
		for (int button : new int[] { R.id.home_Button_layout, R.id.office_Button_layout }) {
			View dial = page(openRoom(button, 0), 0).getView().findViewById(R.id.compass);
			// Sixty draws at zero size must leave the dial able to draw normally afterwards.
			draw(dial, 0, 60);
			// 48 wide gives a ring of radius 12, smaller than the 16-pixel centre marker.
			assertEquals(2, shadowOf(draw(dial, 48, 1)).getCirclePaintHistoryCount());
			// centrePointBitmap is static, so it is read from the dial's class.
			assertTrue(((Bitmap) ReflectionHelpers.getStaticField(dial.getClass(), "centrePointBitmap")).getWidth() < 16);
		}
	}

	@Test
	public void theBearingIsClockwiseFromNorthAndSmoothed() {
		// Two slots carry the latest accelerometer and magnetic readings from one computeBearing
		// call to the next.
		float[][] readings = new float[2][];
		SensorsActivity.computeBearing(event(Sensor.TYPE_ACCELEROMETER, 0, 0, 9.81f), readings);
		SensorsActivity.computeBearing(facing(90), readings);
		// The first field reading is taken as it is: facing 90 gives a bearing of 90.
		assertEquals(90, GlobalData.getBearing(), 0.5);
		// The next field moves a fifth of the way: 0.8 east + 0.2 north is atan2(0.8, 0.2) = 76°.
		SensorsActivity.computeBearing(facing(0), readings);
		assertEquals(76, GlobalData.getBearing(), 0.5);
	}

	@Test
	public void anAdShowsOnTheFirstTapThenAfterEveryTwoDirectOpensAcrossTheMenus() throws Exception {
		// The ad helper is reset so that the tap count starts from zero for this test.
		InterstitialAds.DestroyInstance();
		Activity home = AppTestSupport.startHomeScreen();
		// Drops starts queued while the home screen came up, so menu reads the menu's own intent.
		shadowOf(home).clearNextStartedActivities();
		Activity homeMenu = menu(home, R.id.home_Button_layout);
		tap(homeMenu, 0);
		// The first tap shows an ad and starts nothing; the room opens once idle lets the ad
		// close.
		assertNull(shadowOf(homeMenu).getNextStartedActivity());
		AppTestSupport.idle();
		assertOpened(homeMenu, 0);
		tap(homeMenu, 1);
		assertOpened(homeMenu, 1);

		Activity officeMenu = menu(home, R.id.office_Button_layout);
		tap(officeMenu, 2);
		assertOpened(officeMenu, 2);
		// Rows 1 and 2 opened directly, the second from the office menu, so the count spans menus;
		// this next tap shows an ad again.
		tap(officeMenu, 3);
		assertNull(shadowOf(officeMenu).getNextStartedActivity());
		AppTestSupport.idle();
		assertOpened(officeMenu, 3);
	}

	@Test
	public void backGoesBackInTheForumPageBeforeLeavingTheRoom() throws Exception {
		FragmentActivity room = openRoom(R.id.home_Button_layout, 0);
		WebView forum = webView(page(room, 2));
		shadowOf(forum).setCanGoBack(true);
		// onKeyDown returns true when back is used up by the forum page's history.
		assertTrue(room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadowOf(forum).getGoBackInvocations());
		assertFalse(room.isFinishing());
		shadowOf(forum).setCanGoBack(false);
		room.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(room.isFinishing());
	}

	@Test
	public void roomPagesKeepTheirTextAndSizesWhenRestoredInANewProcess() throws Exception {
		assertRestored(R.id.home_Button_layout, R.id.home_description_details_text, HomeDescriptionDetails.class,
				"_description", HomeDescriptionFavourable.class);
		assertRestored(R.id.office_Button_layout, R.id.office_description_details_text, OfficeDescriptionDetails.class,
				"_description", OfficeDescriptionFavourable.class);
	}

	private static void assertRestored(int button, int text, Class<?> details, String name, Class<?> compass)
			throws Exception {
		ActivityController<FragmentActivity> room = openRoomScreen(button, 1);
		String description = ((TextView) room.get().findViewById(text)).getText().toString();
		float[] sizes = { textSize(room, text), textSize(room, R.id.compass_text) };
		// forget is handed the static fields these pages keep, so recreate runs without what they
		// held, as a new process would; the text and sizes must still come back the same.
		AppTestSupport.forget(details, "_dimfactor", name);
		AppTestSupport.forget(compass, "_dimfactor");
		room.recreate();
		assertEquals(description, ((TextView) room.get().findViewById(text)).getText().toString());
		assertEquals(sizes[0], textSize(room, text), 0);
		assertEquals(sizes[1], textSize(room, R.id.compass_text), 0);
	}

	private static float textSize(ActivityController<FragmentActivity> room, int text) {
		return ((TextView) room.get().findViewById(text)).getTextSize();
	}

	@Test
	public void twoOpenOfficeRoomsEachReleaseTheirOwnWakeLock() throws Exception {
		ActivityController<FragmentActivity> first = openRoomScreen(R.id.office_Button_layout, 0);
		ActivityController<FragmentActivity> second = openRoomScreen(R.id.office_Button_layout, 1);
		// The latest wake lock belongs to the second room: pausing the first must not release it,
		// and pausing the second must.
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		first.pause();
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		second.pause();
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void aRowWhoseImageCannotBeReadShowsNoImage() {
		AppTestSupport.startHomeScreen();
		Context app = RuntimeEnvironment.getApplication();
		ArrayList<TypeCompassModel> rows = new ArrayList<TypeCompassModel>();
		for (String image : new String[] { "kitchen", "missing" }) {
			TypeCompassModel row = new TypeCompassModel();
			// The "kitchen" image loads and "missing" does not; both adapters must cope with a row
			// whose image cannot be read.
			row._NAME = image;
			row._IMAGE = image;
			rows.add(row);
		}
		for (BaseAdapter adapter : new BaseAdapter[] { new CommonHomeListViewAdapter(app, rows, app.getResources(), 1),
				new CommonOfficeListViewAdapter(app, rows, app.getResources(), 1) }) {
			assertTrue(image(adapter, 0) != null);
			assertNull(image(adapter, 1));
		}
	}

	private static Bitmap image(BaseAdapter adapter, int row) {
		ImageView image = (ImageView) adapter.getView(row, null, null).findViewById(R.id.listViewimage_item_id);
		// A row with no image still carries a BitmapDrawable whose bitmap is null; a null drawable
		// would fail here instead.
		return ((BitmapDrawable) image.getDrawable()).getBitmap();
	}

	private static Activity menu(Activity home, int button) throws Exception {
		home.findViewById(button).performClick();
		return AppTestSupport.startNext(home);
	}

	private static void tap(Activity menu, int row) {
		// Home and office menus use different list ids, chosen by the activity's class.
		ListView list = (ListView) menu.findViewById(menu instanceof HomeMenu ? R.id.homeMenu_listView
				: R.id.officeMenu_listView);
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	private static void assertOpened(Activity menu, int row) {
		Intent intent = shadowOf(menu).getNextStartedActivity();
		// The -1 default makes a missing _LIST_ID extra fail the check rather than match row 0.
		assertEquals(row, intent.getIntExtra("_LIST_ID", -1));
	}

	/** Opens a room as a user does; a tap that shows an ad opens the room once the ad closes. */
	private static FragmentActivity openRoom(int button, int row) throws Exception {
		// openRoomScreen keeps the controller for tests that pause or recreate the room.
		return openRoomScreen(button, row).get();
	}

	private static ActivityController<FragmentActivity> openRoomScreen(int button, int row) throws Exception {
		Activity menu = menu(AppTestSupport.startHomeScreen(), button);
		tap(menu, row);
		AppTestSupport.idle();
		return AppTestSupport.startNextScreen(menu);
	}

	private static void assertPages(FragmentActivity room, String name, Class<?> compass, int text,
			String description, String forum) {
		assertEquals(name, title(room, 0));
		assertEquals("description", title(room, 1));
		assertEquals("vastu community", title(room, 2));
		assertTrue(compass.isInstance(page(room, 0)));
		assertEquals(description, ((TextView) page(room, 1).getView().findViewById(text)).getText().toString());
		assertEquals(forum, shadowOf(webView(page(room, 2))).getLastLoadedUrl());
	}

	private static CharSequence title(FragmentActivity room, int position) {
		PagerAdapter adapter = ((ViewPager) room.findViewById(R.id.pager)).getAdapter();
		return adapter.getPageTitle(position);
	}

	private static Fragment page(FragmentActivity room, int position) {
		// FragmentPagerAdapter tags each page android:switcher:<pager id>:<position>, so only
		// pages already built are found.
		return room.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
	}

	private static WebView webView(Fragment page) {
		View view = page.getView();
		// The forum page's view is either the WebView itself or a group with the WebView as its
		// first child.
		return (WebView) (view instanceof WebView ? view : ((ViewGroup) view).getChildAt(0));
	}

	/** Measures and lays out the dial as a square of the given size, then draws it that many times. */
	private static Canvas draw(View dial, int size, int times) {
		// EXACTLY forces the given size, zero included.
		int spec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
		dial.measure(spec, spec);
		dial.layout(0, 0, size, size);
		Canvas canvas = null;
		for (int i = 0; i < times; i++) {
			// A bitmap needs at least one pixel per side, so a zero size draws on a 1×1 bitmap
			// while the dial keeps its zero layout.
			canvas = new Canvas(Bitmap.createBitmap(Math.max(size, 1), Math.max(size, 1), Bitmap.Config.ARGB_8888));
			dial.draw(canvas);
		}
		return canvas;
	}

	private static SensorEvent event(int type, float x, float y, float z) {
		return SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type))
				.setValues(new float[] { x, y, z }).build();
	}

	/** A flat device whose top points at the given bearing: north lies at -bearing in its x/y plane. */
	private static SensorEvent facing(double bearing) {
		double a = Math.toRadians(bearing);
		// 20 units of horizontal field and -40 down; facing 90 gives (-20, 0, -40), with north to
		// the device's left.
		return event(Sensor.TYPE_MAGNETIC_FIELD, (float) (-20 * Math.sin(a)), (float) (20 * Math.cos(a)), -40);
	}

	private static void assertPaint(Paint paint, int colour, int alpha) {
		// Colour is compared on its RGB bits only and alpha on its own, so each can fail
		// separately.
		assertEquals(colour & 0xFFFFFF, paint.getColor() & 0xFFFFFF);
		assertEquals(alpha, paint.getAlpha());
	}
}
