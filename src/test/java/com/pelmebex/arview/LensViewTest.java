/*
 * Drives the lens view end to end under Robolectric. A faked flat device's bearing colours the
 * room grid and the readout, and the mode button swaps the home rows for the office rows. A tapped
 * tile opens a capture screen for its row, and a capture is written as a PNG under external
 * storage. A screen's camera preview only runs once its surface callbacks fire, so each helper
 * that opens a screen calls surface on it before the test goes on.
 */
package com.pelmebex.arview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.pelmebex.save.SaveFolderActivity;
import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;
import com.zenbetra.compass.AR_CompassView;
import com.zenbetra.compass.SensorsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * The lens view of the "check vastu" page, its capture screen and the save of a capture.
 */
@RunWith(RobolectricTestRunner.class)
public class LensViewTest {

	@Before
	public void mountStorage() {
		// Each test starts with external storage reported as mounted, so captures are written
		// below the external storage directory that the save test inspects.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@Test
	public void bearingColoursTheHomeTilesAndTheButtonSwitchesToOffice() throws Exception {
		ARCompassView lens = openLensView(AppTestSupport.startHomeScreen());
		GridView grid = (GridView) lens.findViewById(R.id.ar_grid);
		face(lens, 50.5);
		assertEquals("50° NE", ((TextView) lens.findViewById(R.id.id)).getText().toString());
		assertEquals("NE", ((TextView) lens.findViewById(R.id.dirId)).getText().toString());
		// Home rows by name: Bathroom, Bedroom, Dining Room, Kitchen, Living Room, ... facing NE.
		assertTiles(grid, 1, 1, 2, 1, 0, 1, 0, 1, 0);

		TextView title = (TextView) lens.findViewById(R.id.home_Menu_title);
		// The button flips between the home and office lists: the title changes and the grid goes
		// from 9 rows to 7, and back again.
		lens.findViewById(R.id.buttonClick).performClick();
		assertEquals("office", title.getText().toString());
		assertEquals(7, grid.getAdapter().getCount());
		AppTestSupport.idle();
		face(lens, 168.5);
		// Office rows by name: Accounts, Conference Room, Owner Cabin, Pantry, ... facing S.
		assertTiles(grid, 2, 2, 0, 2, 2, 0, 2);
		lens.findViewById(R.id.buttonClick).performClick();
		assertEquals("home", title.getText().toString());
		assertEquals(9, grid.getAdapter().getCount());
	}

	@Test
	public void tileOpensTheCaptureScreenOfItsRow() throws Exception {
		ARCompassView lens = openLensView(AppTestSupport.startHomeScreen());
		// The lens preview's camera is taken before leaving, because opening the capture screen is
		// expected to release it.
		Camera camera = lens.preview.camera;
		ARCaptureScreen capture = openCapture(lens, 3);
		assertTrue(shadowOf(camera).isReleased());
		assertEquals("Kitchen", ((TextView) capture.findViewById(R.id.home_Menu_title)).getText().toString());

		face(capture, 50.5);
		// Kitchen: north 1, north-east 1, east 2, south-east 0.
		assertEquals(Color.RED, AR_CompassView._mNorthPoint.getColor() | 0xFF000000);
		assertEquals(Color.GRAY, AR_CompassView._mEastArcPoint.getColor() | 0xFF000000);
		assertEquals(Color.GREEN, AR_CompassView._mSouthEastPoint.getColor() | 0xFF000000);
		TextView label = (TextView) capture.findViewById(R.id.favUnfavid);
		// Facing 50.5, north-east, the Kitchen code is 1, so the label reads Unfavorable; at
		// 100.5, east, the code is 2 and the label is hidden.
		assertEquals("Unfavorable", label.getText().toString());
		assertEquals(View.VISIBLE, label.getVisibility());
		face(capture, 100.5);
		assertEquals(View.INVISIBLE, label.getVisibility());
	}

	@Test
	public void theCaptureDialsCentreImageShrinksOnACanvasSmallerThanIt() throws Exception {
		View dial = openCapture(openLensView(AppTestSupport.startHomeScreen()), 3).findViewById(R.id.compass_id);
		// 48 pixels: smaller than the 60-pixel centre image and the 300-pixel dial.
		dial.draw(new Canvas(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));
		// The private centre bitmap, 60 pixels wide at rest, must come out narrower after this
		// small draw.
		assertTrue(((Bitmap) ReflectionHelpers.getField(dial, "center_compass")).getWidth() < 60);
	}

	@Test
	public void captureIsSavedAsPngInItsFolderThenUnderTheNextIndex() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), "VastuCompass/plot");
		// Neither VastuCompass nor plot exists yet, so the save has to create both levels.
		assertFalse(folder.getParentFile().exists());
		ARCompassView lens = openLensView(AppTestSupport.startHomeScreen());
		ARCaptureScreen capture = captureAndSave(lens, 3, "plot");
		assertTrue(capture.isFinishing());
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		String name = saved[0].getName();
		assertTrue(name, name.matches("vastuCompass_plotKitchen\\d+\\.png"));
		Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
		// The PNG is as tall as the capture screen's whole window.
		assertEquals(capture.getWindow().getDecorView().getHeight(), png.getHeight());

		surface(lens, R.id.preview);
		captureAndSave(lens, 3, "plot");
		// Strips every non-digit to get the first index; if the first file was
		// vastuCompass_plotKitchen3.png, the second save must be numbered 4.
		int index = Integer.parseInt(name.replaceAll("\\D", ""));
		assertTrue(new File(folder, "vastuCompass_plotKitchen" + (index + 1) + ".png").exists());

		surface(lens, R.id.preview);
		capture = openCapture(lens, 3);
		Camera camera = ARPreview.mcamera;
		capture.onBackPressed();
		assertTrue(capture.isFinishing());
		// Leaving the capture screen with back finishes it and releases its camera.
		assertTrue(shadowOf(camera).isReleased());
	}

	/**
	 * Checks each laid-out tile against its row's code: 0 green, 1 red, 2 hidden.
	 */
	private static void assertTiles(GridView grid, int... codes) {
		// Fails on an empty grid; otherwise codes needs an entry for each laid-out child, and
		// tiles off screen are not checked.
		assertTrue(grid.getChildCount() > 0);
		for (int i = 0; i < grid.getChildCount(); i++) {
			View tile = grid.getChildAt(i);
			assertEquals(codes[i] == 2 ? View.INVISIBLE : View.VISIBLE, tile.getVisibility());
			if (codes[i] != 2) {
				// Green and red are checked as exact ARGB values of the tile's colour background.
				assertEquals(codes[i] == 0 ? 0xFF008100 : 0xFFFE0000, ((ColorDrawable) tile.getBackground()).getColor());
			}
		}
	}

	/**
	 * Taps the tile at position, captures the screen it opens and saves it in folder.
	 */
	public static ARCaptureScreen captureAndSave(ARCompassView lens, int position, String folder) throws Exception {
		ARCaptureScreen capture = openCapture(lens, position);
		capture.findViewById(R.id.captureButton).performClick();
		SaveFolderActivity save = AppTestSupport.startNext(capture);
		((EditText) save.findViewById(R.id.folder_name)).setText(folder);
		save.findViewById(R.id.save).performClick();
		assertTrue(save.isFinishing());
		// Robolectric does not hand results back on its own: the save screen's starting intent
		// picks the pending request, and its result code is delivered with no data.
		shadowOf(capture).receiveResult(save.getIntent(), shadowOf(save).getResultCode(), null);
		return capture;
	}

	public static ARCompassView openLensView(VastuHomeScreen home) throws Exception {
		((ViewPager) home.findViewById(R.id.pager)).setCurrentItem(3, false);
		// Page 3 was selected without animation; idle lets it be built so the lens button can be
		// found.
		AppTestSupport.idle();
		home.findViewById(R.id.lens_view).performClick();
		ARCompassView lens = AppTestSupport.startNext(home);
		surface(lens, R.id.preview);
		return lens;
	}

	private static ARCaptureScreen openCapture(ARCompassView lens, int position) throws Exception {
		GridView grid = (GridView) lens.findViewById(R.id.ar_grid);
		grid.performItemClick(grid.getChildAt(position), position, position);
		ARCaptureScreen capture = AppTestSupport.startNext(lens);
		surface(capture, R.id.preview_capture);
		return capture;
	}

	/**
	 * Creates and sizes the surface of the camera preview placed in the given container.
	 */
	private static void surface(android.app.Activity activity, int container) {
		SurfaceView view = (SurfaceView) ((ViewGroup) activity.findViewById(container)).getChildAt(0);
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			// Runs surfaceCreated on every registered callback, then a surface change to 480×800,
			// the order in which a real surface reports.
			callback.surfaceCreated(holder);
		}
		holder.emitSurfaceChanged(0, 480, 800);
	}

	/**
	 * Sends flat-lying accelerometer and magnetic-field readings for the given bearing, until the
	 * smoothing has taken them in.
	 */
	private static void face(SensorsActivity activity, double degrees) {
		double a = Math.toRadians(degrees);
		// Fifty rounds leave about 0.8^50, under 0.00002, of any older reading if each reading
		// moves the smoothing a fifth of the way, as RoomsTest traces.
		for (int i = 0; i < 50; i++) {
			activity.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER),
					new float[] { 0, 0, 9.81f }).build());
			// Gravity lies along +z, and the field has 30 units horizontal and -40 down, turned so
			// north sits at -degrees in the device plane; at 90 it is (-30, 0, -40).
			activity.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD),
					new float[] { (float) (-30 * Math.sin(a)), (float) (30 * Math.cos(a)), -40 }).build());
		}
	}
}
