package com.zenbetra.compass;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zenbetra.compass.common.LowPassFilter;
import com.zenbetra.compass.data.GlobalData;

/**
 * Activity that listens to the accelerometer and the magnetic field while resumed and keeps
 * GlobalData's bearing up to date; subclasses call super.onSensorChanged, then read the bearing.
 */
public abstract class SensorsActivity extends Activity implements SensorEventListener {

	/**
	 * Smoothed accelerometer (0) and magnetic field (1) readings, null until the first of each.
	 */
	private final float[][] readings = new float[2][];
	private SensorManager sensorManager;

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		registerSensors(sensorManager, this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		computeBearing(event, readings);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public static void registerSensors(SensorManager sensorManager, SensorEventListener listener) {
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
				SensorManager.SENSOR_DELAY_GAME);
	}

	/**
	 * Smooths the event into readings and, once both sensors have spoken, stores the azimuth in
	 * degrees 0..360 with GlobalData.setBearing.
	 */
	public static void computeBearing(SensorEvent event, float[][] readings) {
		int type = event.sensor.getType();
		int index = type == Sensor.TYPE_ACCELEROMETER ? 0 : type == Sensor.TYPE_MAGNETIC_FIELD ? 1 : -1;
		if (index < 0) {
			return;
		}
		float[] values = new float[] { event.values[0], event.values[1], event.values[2] };
		readings[index] = readings[index] == null ? values : LowPassFilter.filter(values, readings[index]);

		float[] rotation = new float[9];
		if (readings[0] != null && readings[1] != null
				&& SensorManager.getRotationMatrix(rotation, null, readings[0], readings[1])) {
			float[] orientation = new float[3];
			SensorManager.getOrientation(rotation, orientation);
			float azimuth = (float) Math.toDegrees(orientation[0]);
			GlobalData.setBearing((azimuth + 360) % 360);
		}
	}
}
