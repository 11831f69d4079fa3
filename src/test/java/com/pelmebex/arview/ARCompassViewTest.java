/*
 * Opens the lens view on a device whose sensor manager lists only an accelerometer. It checks that
 * the screen reports the missing compass in a dialog and still keeps running. The home screen must
 * be up before the sensor is added, and the sensor must be added before the lens button is tapped,
 * so the lens activity starts against the reduced sensor list.
 */
package com.pelmebex.arview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.pelmebex.vastu.AppTestSupport;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.VastuHomeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ARCompassViewTest {

	@Test
	public void withoutAMagneticSensorTheLensViewWarnsAndStillOpens() throws Exception {
		VastuHomeScreen home = AppTestSupport.startHomeScreen();
		SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
		// An accelerometer only: no magnetic field sensor on this device.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));

		home.findViewById(R.id.lens_view).performClick();
		ARCompassView lens = AppTestSupport.startNext(home);

		// The warning is read as the latest dialog shown while the lens screen came up.
		Dialog warning = ShadowDialog.getLatestDialog();
		assertTrue(warning.isShowing());
		assertEquals("Compass not found !!", ((TextView) warning.findViewById(R.id.dialog_title)).getText().toString());
		// Still open: the missing sensor is reported, not taken as a reason to finish.
		assertFalse(lens.isFinishing());
	}
}
