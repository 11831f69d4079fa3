package com.example.draganddropcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

/**
 * The layout check as the check vastu page starts it. On the default 320x470 screen the grid is
 * 300x320 px at (10, 50): cells of 14x15 px, zones of 98x105 px.
 */
@RunWith(RobolectricTestRunner.class)
public class DragAndDropTest {

	private DragAndDrop screen;
	private RelativeLayout container;

	@Before
	public void startFromCheckVastuPage() {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(3, false);
		home.findViewById(R.id.layout_check).performClick();
		screen = Robolectric.buildActivity(DragAndDrop.class, shadowOf(home).getNextStartedActivity())
				.setup().visible().get();
		container = (RelativeLayout) screen.findViewById(R.id.container);
		frame();
	}

	@Test
	public void stripNameDropsItemThatAloneCanBeTouchedUntilPlaced() {
		ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.SurfaceView02)).getChildAt(0);
		assertEquals(Helper.ItemData.size(), strip.getChildCount());
		for (int i = 0; i < strip.getChildCount(); i++) {
			assertEquals(Helper.ItemData.get(i)._NAME, ((TextView) strip.getChildAt(i)).getText().toString());
		}
		TextView bedroom = drop("Bedroom");
		assertEquals("Bedroom", bedroom.getText().toString());
		View blocker = container.findViewWithTag("ScrollBlocker");
		assertEquals(View.VISIBLE, blocker.getVisibility());
		touch(container, MotionEvent.ACTION_DOWN, 50, 25);
		touch(container, MotionEvent.ACTION_UP, 50, 25); // on the strip's first name
		assertEquals("place the item first", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		assertEquals(9, container.getChildCount()); // 8 fixed children and one item: the tap dropped none
		drag(bedroom, 100, 150);
		assertEquals(View.GONE, blocker.getVisibility());
	}

	@Test
	public void dragSnapsInGridGoesBackElsewhereResizesAndLongHoldRemoves() throws Exception {
		TextView bedroom = drop("Bedroom");
		drag(bedroom, 100, 150); // released at 25,126 as 150x48: snapped to the cells
		assertBounds(bedroom, 24, 125, 154, 45);
		TextView bathroom = drop("Bathroom");
		drag(bathroom, 100, 194);
		assertBounds(bathroom, 24, 170, 154, 45);
		drag(bathroom, 110, 160); // onto the bedroom, then outside the grid: back each time
		assertBounds(bathroom, 24, 170, 154, 45);
		drag(bathroom, 100, 440);
		assertBounds(bathroom, 24, 170, 154, 45);

		drag(bedroom, 100, 150); // selects it; it cannot grow down into the bathroom
		click(container.findViewWithTag("buttonPlus_HEIGHT"));
		assertBounds(bedroom, 24, 125, 154, 45);
		clickTimes(container.findViewWithTag("buttonPlus_WIDTH"), 12);
		assertBounds(bedroom, 24, 125, 280, 45); // up to the last cell line, x 304 (grid ends at 310)
		click(container.findViewWithTag("buttonMinus_WIDTH"));
		assertBounds(bedroom, 24, 125, 266, 45);
		drag(bathroom, 100, 194);
		clickTimes(container.findViewWithTag("buttonPlus_HEIGHT"), 12);
		assertBounds(bathroom, 24, 170, 154, 195); // up to y 365 (grid ends at 370)
		click(container.findViewWithTag("buttonMinus_HEIGHT"));
		assertBounds(bathroom, 24, 170, 154, 180);

		touch(bathroom, MotionEvent.ACTION_DOWN, 0, 0);
		awaitRemoval(bathroom);
	}

	@Test
	public void holdRemovesAnItemThatWasDraggedFarBefore() throws Exception {
		TextView bedroom = drop("Bedroom");
		drag(bedroom, 100, 10); // off the grid: back to the strip
		drag(bedroom, 230, 330); // 345 px on, into the grid
		touch(bedroom, MotionEvent.ACTION_DOWN, 230, 330);
		touch(bedroom, MotionEvent.ACTION_MOVE, 231, 331); // the held finger shakes a pixel
		awaitRemoval(bedroom);
	}

	@Test
	public void dialSnapsToEighthsAndRelabelsGridSides() {
		ImageView dial = (ImageView) container.findViewWithTag("CompassDialImage");
		turn(dial, 0, 50); // 50 degrees anticlockwise, snapped back to 45
		assertEquals(-45, dialAngle(dial), 0.01);
		assertEquals("NE SE SW NW", sides());
		turn(dial, 0, 40); // on to 85, snapped on to 90
		assertEquals(-90, dialAngle(dial), 0.01);
		assertEquals("E S W N", sides());
		turn(dial, 170, 40); // 130 clockwise to 40, snapped on to 45 clockwise
		assertEquals(45, dialAngle(dial), 0.01);
		assertEquals("NW NE SE SW", sides());
	}

	@Test
	public void lockColoursItemPartsByZoneAsTheDialIsTurned() {
		View lock = container.findViewWithTag("Check Button");
		click(lock);
		assertEquals("empty layout !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		click(container.findViewWithTag("buttonPlus_HEIGHT"));
		assertEquals("Empty Layout !!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		drag(drop("Bathroom"), 100, 150);
		drag(drop("Bedroom"), 230, 330);
		click(lock);
		// Bathroom: NW 0, N 2, W 0, centre 1; Bedroom: S 0, SE 1
		assertEquals("24,125:0 108,125:2 24,155:0 108,155:1 150,305:0 206,305:1", overlay());
		click(lock);
		assertEquals(10, container.getChildCount());
		turn((ImageView) container.findViewWithTag("CompassDialImage"), 0, 90);
		click(lock);
		// east at the top: Bathroom NE 1, E 2, N 2, centre 1; Bedroom W 0, SW 0
		assertEquals("24,125:1 108,125:2 24,155:2 108,155:1 150,305:0 206,305:0", overlay());
		click(lock);
		((View) container.getParent()).setPadding(0, 45, 0, 0); // container 45 px down the screen
		frame();
		click(lock);
		assertEquals("24,125:1 108,125:2 24,155:2 108,155:1 150,305:0 206,305:0", overlay());
	}

	/** Lays the screen out and draws it, as a frame does; the grid publishes its limits when drawn. */
	private void frame() {
		AppTestSupport.idle();
		container.draw(new Canvas(Bitmap.createBitmap(container.getWidth(), container.getHeight(),
				Bitmap.Config.ARGB_8888)));
	}

	private TextView drop(String name) {
		ViewGroup strip = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.SurfaceView02)).getChildAt(0);
		for (int i = 0; i < strip.getChildCount(); i++) {
			if (name.contentEquals(((TextView) strip.getChildAt(i)).getText())) {
				click(strip.getChildAt(i));
			}
		}
		return (TextView) container.getChildAt(container.getChildCount() - 1);
	}

	/** Presses the item, moves its centre to (x, y) and releases it there. */
	private void drag(View item, int x, int y) {
		touch(item, MotionEvent.ACTION_DOWN, x, y);
		touch(item, MotionEvent.ACTION_MOVE, x, y);
		frame();
		touch(item, MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** Turns the dial by a touch moving around its centre from one angle to another (degrees, y up). */
	private void turn(ImageView dial, double from, double to) {
		float c = dial.getWidth() / 2f;
		float r = c / 2;
		touch(dial, MotionEvent.ACTION_DOWN, c + r * (float) Math.cos(Math.toRadians(from)),
				c - r * (float) Math.sin(Math.toRadians(from)));
		float x = c + r * (float) Math.cos(Math.toRadians(to));
		float y = c - r * (float) Math.sin(Math.toRadians(to));
		touch(dial, MotionEvent.ACTION_MOVE, x, y);
		touch(dial, MotionEvent.ACTION_UP, x, y);
		frame();
	}

	private void click(View view) {
		view.performClick();
		frame();
	}

	private void clickTimes(View view, int times) {
		for (int i = 0; i < times; i++) {
			click(view);
		}
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The hold is timed by Thread.sleep on a thread of its own, so this waits real time, up to 5 s. */
	private static void awaitRemoval(View item) throws InterruptedException {
		for (int i = 0; i < 50 && item.getParent() != null; i++) {
			Thread.sleep(100);
			AppTestSupport.idle();
		}
		assertNull(item.getParent());
	}

	private static void assertBounds(View item, int left, int top, int width, int height) {
		assertEquals(left + "," + top + " " + width + "x" + height,
				item.getLeft() + "," + item.getTop() + " " + item.getWidth() + "x" + item.getHeight());
	}

	private static double dialAngle(ImageView dial) {
		float[] m = new float[9];
		dial.getImageMatrix().getValues(m);
		return Math.toDegrees(Math.atan2(m[3], m[0]));
	}

	private String sides() {
		String sides = "";
		for (String tag : new String[] { "Up Value", "Right Value", "Down Value", "Left Value" }) {
			sides += " " + ((TextView) container.findViewWithTag(tag)).getText();
		}
		return sides.trim();
	}

	/** Each coloured piece as "left,top:zone value" (0 green, 1 red, 2 teal), in order. */
	private String overlay() {
		ViewGroup overlay = (ViewGroup) container.getChildAt(container.getChildCount() - 1);
		String pieces = "";
		for (int i = 0; i < overlay.getChildCount(); i++) {
			View piece = overlay.getChildAt(i);
			int colour = ((ColorDrawable) piece.getBackground()).getColor();
			pieces += " " + piece.getLeft() + "," + piece.getTop() + ":"
					+ Arrays.asList(0x9000ff00, 0x90ff0000, 0x90009090).indexOf(colour);
		}
		return pieces.trim();
	}
}
