package com.pelmebex.compass;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;

import com.zenbetra.compass.SensorsActivity;

/**
 * Fragment that listens to the accelerometer and the magnetic field while resumed and keeps
 * GlobalData's bearing up to date, the same way as SensorsActivity.
 */
public abstract class CompassHelper extends Fragment implements SensorEventListener {

	private final float[][] readings = new float[2][];
	private SensorManager sensorManager;

	@Override
	public void onResume() {
		super.onResume();
		sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
		SensorsActivity.registerSensors(sensorManager, this);
	}

	@Override
	public void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		SensorsActivity.computeBearing(event, readings);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
