/*
 * Saves captures through the lens view helpers, then checks the saved-layouts list and the image
 * viewer it opens. This runs once with external storage mounted and once without. With storage
 * mounted, captures land under VastuCompass on external storage, in a subfolder when one is named;
 * without it, they land in the app's own files directory.
 */
package com.pelmebex.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmebex.arview.ARCaptureScreen;
import com.pelmebex.arview.LensViewTest;
import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SavedLayoutsTest {

	@Test
	public void savedLayoutsListsCapturesAlsoInFoldersAndTheViewerShowsThem() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		// An empty folder name saves the capture straight under VastuCompass.
		LensViewTest.captureAndSave(LensViewTest.openLensView(home), 0, "");
		ARCaptureScreen capture = LensViewTest.captureAndSave(LensViewTest.openLensView(home), 3, "plot");
		File top = new File(Environment.getExternalStorageDirectory(), "VastuCompass");
		// Only plain files count here, so the plot folder is left out of this listing.
		File[] saved = top.listFiles(File::isFile);
		File[] inFolder = new File(top, "plot").listFiles();
		assertEquals(1, saved.length);
		assertEquals(1, inFolder.length);

		home.findViewById(R.id.saved_layouts).performClick();
		AppTestSupport.idle();
		ListView list = (ListView) home.findViewById(R.id.savedlist);
		// The capture and the folder, in either order, then the capture inside the folder.
		assertEquals(3, list.getAdapter().getCount());
		// The order of the top-level capture and the folder is not fixed, so only membership is
		// checked.
		assertTrue(Arrays.asList(name(list, 0), name(list, 1)).contains(saved[0].getName()));
		assertEquals(inFolder[0].getName(), name(list, 2));
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);

		ImageViewer viewer = AppTestSupport.startNext(home);
		// The viewer receives the tapped capture's full path in the IMAGE extra.
		assertEquals(inFolder[0].getPath(), viewer.getIntent().getStringExtra("IMAGE"));
		Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageViewer)).getDrawable()).getBitmap();
		View screen = capture.getWindow().getDecorView();
		// The shown bitmap has the size of the capture screen's window, so the file is shown at
		// its saved size.
		assertEquals(screen.getWidth(), shown.getWidth());
		assertEquals(screen.getHeight(), shown.getHeight());
	}

	@Test
	public void withoutMountedStorageACaptureIsSavedAndListedInTheAppsOwnFiles() throws Exception {
		// With storage unmounted, the save goes to the app's files directory instead.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		LensViewTest.captureAndSave(LensViewTest.openLensView(home), 0, "");
		File[] saved = home.getFilesDir().listFiles(File::isFile);
		assertEquals(1, saved.length);

		home.findViewById(R.id.saved_layouts).performClick();
		AppTestSupport.idle();
		ListView list = (ListView) home.findViewById(R.id.savedlist);
		// The list then reads from that directory: one row, named after the saved file.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(saved[0].getName(), name(list, 0));
	}

	private static String name(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
	}
}
