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

@RunWith(RobolectricTestRunner.class)
public class SavedLayoutsTest {

	@Test
	public void savedLayoutsListsACaptureAndTheViewerShowsIt() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		// An empty folder name saves the capture straight under VastuCompass.
		ARCaptureScreen capture = LensViewTest.captureAndSave(LensViewTest.openLensView(home), 0, "");
		File[] saved = new File(Environment.getExternalStorageDirectory(), "VastuCompass").listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].isFile());

		home.findViewById(R.id.saved_layouts).performClick();
		AppTestSupport.idle();
		ListView list = (ListView) home.findViewById(R.id.savedlist);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(saved[0].getName(), ((TextView) row).getText().toString());
		list.performItemClick(row, 0, 0);

		ImageViewer viewer = AppTestSupport.startNext(home);
		Bitmap shown = ((BitmapDrawable) ((ImageView) viewer.findViewById(R.id.imageViewer)).getDrawable()).getBitmap();
		View screen = capture.getWindow().getDecorView();
		assertEquals(screen.getWidth(), shown.getWidth());
		assertEquals(screen.getHeight(), shown.getHeight());
	}
}
