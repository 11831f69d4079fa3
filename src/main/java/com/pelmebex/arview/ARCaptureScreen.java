/*
 * Shows a live camera preview under a compass overlay whose eight direction segments are coloured
 * from the selected model's codes, and labels the direction the device faces as favourable,
 * unfavourable or neutral. onCreate turns each model code into a colour and alpha held in static
 * fields. Every sensor event then reads the shared bearing from GlobalData, repaints the compass
 * and passes the bearing to updateBGCompass. The capture button snapshots the whole window into
 * the static mBitmap and opens SaveFolderActivity; an OK result writes that bitmap as a PNG under
 * getSavePath and closes the screen. The static path helpers depend on filesDirectory, which is
 * set only in onCreate.
 */
package com.pelmebex.arview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.zenbetra.compass.AR_CompassView;
import com.zenbetra.compass.SensorsActivity;
import com.zenbetra.compass.data.GlobalData;
import com.pelmebex.checkvastu.CheckVastu;
import com.pelmebex.common.Util;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.save.SaveFolderActivity;
import com.pelmebex.vastu.R;

import java.io.File;
import java.io.FileOutputStream;

public class ARCaptureScreen extends SensorsActivity implements
		View.OnClickListener {

	/**
	 * Latest values from the legacy orientation listener; each callback replaces this reference
	 * with the array it was handed.
	 */
	public static float[] mValues = new float[] { 0.1f, 0, 0, 0 };

	ARPreview arpreview;
	private View compassView = null;
	private SensorManager mSensorManager;
	private TypeCompassModel mModel;

	private TextView mtextTitle;
	private static TextView mTextFavUnFav;
	/**
	 * Model name that becomes part of saved file names; it is static so the static save helpers
	 * can reach it.
	 */
	private static String fileName;
	private static String name;
	private int northWest, north, northEast, west, centre, east, southWest,
			south, southEast;
	/**
	 * Subfolder name under VastuCompass on external storage, and also part of every saved file
	 * name; this class itself only initialises it to null.
	 */
	public static String folderName = null;
	/**
	 * Suffix counter for saved images; being static, it keeps its value across instances within
	 * the process and is only ever increased.
	 */
	private static int fileIndex;
	private static boolean saved;
	/**
	 * Window snapshot taken in onClick and written in onActivityResult; it lives in this static
	 * field across the SaveFolderActivity round trip.
	 */
	private static Bitmap mBitmap;
	private static double _dimfactor;
	private static File filesDirectory;
	private boolean checker = false;
	private static String FAV = "Favourable";
	private static String UnFAV = "Unfavorable";
	private static String NEUT = "Neutral";
	/**
	 * Request code passed to SaveFolderActivity; onActivityResult does not compare against it.
	 */
	private int GET_CODE_ = 0;
	/**
	 * Ensures onBackPressed releases the camera at most once.
	 */
	private boolean mChecker = true;
	private ImageButton capture_button;
	private String TAG;
	private PowerManager.WakeLock wakeLock;

	/**
	 * Segment colours filled by onCreate and pushed to the compass paints on every sensor event.
	 */
	static int northWestColor, northColor, northEastColor, westColor,
			centerColor, eastColor, southWestColor, southColor, southEastColor;

	static int northWestAlpha, northAlpha, northEastAlpha, westAlpha,
			centerAlpha, eastAlpha, southWestAlpha, southAlpha, southEastAlpha;

	private Sensor mMagneticSensor;

	/**
	 * Legacy orientation listener, registered in onResume and unregistered in onPause and onStop.
	 */
	public final SensorListener mListener = new SensorListener() {
		@Override
		public void onSensorChanged(int sensorId, float[] values) {
			mValues = values;
		}

		@Override
		public void onAccuracyChanged(int sensorId, int accuracy) {
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		filesDirectory = getFilesDir();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"DoNotDimScreen");
		setContentView(R.layout.ar_capture_screen);
		arpreview = new ARPreview(this);
		// Reads the model that ARCompassView publishes in a static field, so that field must be
		// set before this screen starts; the title, fileName and the nine direction codes all come
		// from it.
		mModel = ARCompassView.mDataMOdel;

		mtextTitle = (TextView) findViewById(R.id.home_Menu_title);
		mTextFavUnFav = (TextView) findViewById(R.id.favUnfavid);
		// Example: with mdimfactor 1.0 and whatIsVastuTitle 1 the size is 40.
		mtextTitle.setTextSize((float) (40 * CheckVastu.mdimfactor) * getResources()
				.getInteger(R.integer.whatIsVastuTitle));

		mtextTitle.setText(mModel._NAME);
		fileName = mModel._NAME;

		// Each direction code selects a colour in the branches below: 0 gives green, 1 gives red
		// and any other value gives gray, every case with alpha 130 out of 255.
		northWest = mModel._NORTHWEST;
		north = mModel._NORTH;
		northEast = mModel._NORTHEAST;
		west = mModel._WEST;
		centre = mModel._CENTRE;
		east = mModel._EAST;
		southWest = mModel._SOUTHWEST;
		south = mModel._SOUTH;
		southEast = mModel._SOUTHEAST;

		if (northWest == 0) {
			northWestColor = Color.GREEN;
			northWestAlpha = 130;
		} 
		else if (northWest == 1) {
			northWestColor = Color.RED;
			northWestAlpha = 130;
		} else {
			northWestColor = Color.GRAY;
			northWestAlpha = 130;
		}

		if (north == 0) {
			northColor = Color.GREEN;
			northAlpha = 130;
		} else if (north == 1) {
			northColor = Color.RED;
			northAlpha = 130;
		} else {
			northColor = Color.GRAY;
			northAlpha = 130;
		}

		if (northEast == 0) {
			northEastColor = Color.GREEN;
			northEastAlpha = 130;
		} else if (northEast == 1) {
			northEastColor = Color.RED;
			northEastAlpha = 130;
		} else {
			northEastColor = Color.GRAY;
			northEastAlpha = 130;
		}

		if (west == 0) {
			westColor = Color.GREEN;
			westAlpha = 130;
		} else if (west == 1) {
			westColor = Color.RED;
			westAlpha = 130;
		} else {
			westColor = Color.GRAY;
			westAlpha = 130;
		}

		if (centre == 0) {
			centerColor = Color.GREEN;
			centerAlpha = 130;
		} else if (centre == 1) {
			centerColor = Color.RED;
			centerAlpha = 130;
		} else {
			centerColor = Color.GRAY;
			centerAlpha = 130;
		}

		if (east == 0) {
			eastColor = Color.GREEN;
			eastAlpha = 130;
		} else if (east == 1) {
			eastColor = Color.RED;
			eastAlpha = 130;
		} else {
			eastColor = Color.GRAY;
			eastAlpha = 130;
		}

		if (southWest == 0) {
			southWestColor = Color.GREEN;
			southWestAlpha = 130;
		} else if (southWest == 1) {
			southWestColor = Color.RED;
			southWestAlpha = 130;
		} else {
			southWestAlpha = 130;
			southWestColor = Color.GRAY;
		}

		if (south == 0) {
			southColor = Color.GREEN;
			southAlpha = 130;
		} else if (south == 1) {
			southColor = Color.RED;
			southAlpha = 130;
		} else {
			southColor = Color.GRAY;
			southAlpha = 130;
		}

		if (southEast == 0) {
			southEastColor = Color.GREEN;
			southEastAlpha = 130;
		} else if (southEast == 1) {
			southEastColor = Color.RED;
			southEastAlpha = 130;
		} else {
			southEastColor = Color.GRAY;
			southEastAlpha = 130;
		}

		// The preview view is built in code rather than the layout and placed into the
		// preview_capture container.
		RelativeLayout mRelLayout = (RelativeLayout) findViewById(R.id.preview_capture);
		mRelLayout.addView(arpreview);
		compassView = (View) findViewById(R.id.compass_id);

		capture_button = (ImageButton) findViewById(R.id.captureButton);
		capture_button.setOnClickListener(this);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// Without a magnetometer a dialog is shown, but the screen still finishes setting up.
		if (mMagneticSensor == null) {
			Util.getCompassDialogue(this);
		}

	}

	private String mContent = "???";
	private static final String KEY_CONTENT = "TestFragment:Content";

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i(TAG, "onDestroy()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i(TAG, "onStart()");
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		mSensorManager.unregisterListener(mListener);
		Log.i("", "onStop()");
		EasyTracker.getInstance(this).activityStop(this);

	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("", "onResume()");
		// Orientation updates at game rate reach mListener only while the screen is resumed;
		// onPause undoes this.
		mSensorManager.registerListener(mListener, // listener
				SensorManager.SENSOR_ORIENTATION, // type
				SensorManager.SENSOR_DELAY_GAME); // delay

		// Keeps the screen fully on while resumed; onPause releases the lock, so each acquire here
		// is matched by one release.
		wakeLock.acquire();
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.i("", "onPause()");
		mSensorManager.unregisterListener(mListener);
		wakeLock.release();
		
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// The superclass handles the event first; the bearing read below is whatever GlobalData
		// holds after that.
		super.onSensorChanged(event);
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER
				|| event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			// compassView is null only when the layout has no compass_id view.
			if (compassView != null) {
				compassView.postInvalidate();
			}
		}

		// Every event, of any sensor type, also refreshes the segment colours and the label.
		float bearing = GlobalData.getBearing();
		updateBGCompass(bearing);
	}

	/**
	 * Copies the static segment colours onto AR_CompassView's shared paints, then picks the label
	 * text from the direction that the bearing falls in.
	 */
	public void updateBGCompass(float bearing) {

		AR_CompassView._mNorthWestPoint.setColor(northWestColor);
		AR_CompassView._mNorthWestPoint.setAlpha(northWestAlpha);

		AR_CompassView._mNorthPoint.setColor(northColor);
		AR_CompassView._mNorthPoint.setAlpha(northAlpha);

		AR_CompassView._mNorthEastPoint.setColor(northEastColor);
		AR_CompassView._mNorthEastPoint.setAlpha(northEastAlpha);

		AR_CompassView._mEastArcPoint.setColor(eastColor);
		AR_CompassView._mEastArcPoint.setAlpha(eastAlpha);

		AR_CompassView._mSouthEastPoint.setColor(southEastColor);
		AR_CompassView._mSouthEastPoint.setAlpha(southEastAlpha);

		AR_CompassView._mSouthPoint.setColor(southColor);
		AR_CompassView._mSouthPoint.setAlpha(southAlpha);

		AR_CompassView._mSouthWestPoint.setColor(southWestColor);
		AR_CompassView._mSouthWestPoint.setAlpha(southWestAlpha);

		AR_CompassView._mWestPoint.setColor(westColor);
		AR_CompassView._mWestPoint.setAlpha(westAlpha);

		// 16 sectors of 22.5 degrees each
		int sectorbear = (int) (bearing / 22.5f);
		// Pairs of 22.5° sectors map to one direction. Example: 100° gives 100 / 22.5 = 4.44,
		// truncated to 4, so the east code decides; 350° gives 15, so north decides. The cast
		// truncates toward zero, so -10° also gives 0, while 360° gives 16, which matches no
		// branch and leaves the label as it was. Code 0 shows Favourable, 1 shows Unfavorable, and
		// 2 sets Neutral but hides the label; any other code leaves the label unchanged.
		if (((sectorbear == 15 || sectorbear == 0) && north == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 15 || sectorbear == 0) && north == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 15 || sectorbear == 0) && north == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 15 || sectorbear == 0) && northWest == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 15 || sectorbear == 0) && northWest == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 15 || sectorbear == 0) && northWest == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 1 || sectorbear == 2) && northEast == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 1 || sectorbear == 2) && northEast == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 1 || sectorbear == 2) && northEast == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 3 || sectorbear == 4) && east == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 3 || sectorbear == 4) && east == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 3 || sectorbear == 4) && east == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 5 || sectorbear == 6) && southEast == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 5 || sectorbear == 6) && southEast == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 5 || sectorbear == 6) && southEast == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 7 || sectorbear == 8) && south == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 7 || sectorbear == 8) && south == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 7 || sectorbear == 8) && south == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 9 || sectorbear == 10) && southWest == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 9 || sectorbear == 10) && southWest == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 9 || sectorbear == 10) && southWest == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 11 || sectorbear == 12) && west == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 11 || sectorbear == 12) && west == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 11 || sectorbear == 12) && west == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		} else if (((sectorbear == 13 || sectorbear == 14) && northWest == 0)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(FAV);
		} else if (((sectorbear == 13 || sectorbear == 14) && northWest == 1)) {
			mTextFavUnFav.setVisibility(View.VISIBLE);
			mTextFavUnFav.setText(UnFAV);
		} else if (((sectorbear == 13 || sectorbear == 14) && northWest == 2)) {
			mTextFavUnFav.setVisibility(View.INVISIBLE);
			mTextFavUnFav.setText(NEUT);
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed runs first. Then the camera held in ARPreview's static field is
		// stopped, detached from its preview callback, released and cleared, and RESULT_OK is
		// returned to the caller.
		super.onBackPressed();
		if (mChecker) {
			mChecker = false;
			ARPreview.mcamera.stopPreview();
			ARPreview.mcamera.setPreviewCallback(null);
			ARPreview.mcamera.release();
			ARPreview.mcamera = null;
			setResult(RESULT_OK);
			finish();
		}
	}

	/**
	 * Writes the bitmap to the next free path from getCacheFilename and returns whether the write
	 * succeeded.
	 */
	public static boolean saveToCacheFile(final Bitmap bitmap) {
		return saveToFile(getCacheFilename(), bitmap);
	}

	public static String getCacheFilename() {

		// Each getSavePath call runs mkdirs again when external storage is mounted.
		File mDirectory = getSavePath();
		File mFile = new File(getSavePath(), "/vastuCompass_" + folderName
				+ fileName + fileIndex + ".png");

		// name is set before the loop, so it keeps the index from before any advance and does not
		// include folderName.
		name = "vastuCompass_" + fileName + fileIndex;
		// Advance the index until an unused file name is found
		while (mFile.exists()) {
			fileIndex++;
			mFile = new File(getSavePath(), "/vastuCompass_" + folderName
					+ fileName + fileIndex + ".png");
		}

		// The returned path is rebuilt from mDirectory and the final fileIndex, so it matches the
		// last file checked.
		return mDirectory.getAbsolutePath() + "/vastuCompass_" + folderName
				+ fileName + fileIndex + ".png";
	}

	/**
	 * With external storage mounted, returns VastuCompass/folderName there. Otherwise it returns
	 * the app's own files directory and folderName is not used.
	 */
	public static File getSavePath() {
		// filesDirectory is set in onCreate, so without external storage this returns null until
		// an instance has been created.
		File path;

		if (hasSDCard()) { // SD card
			path = new File(getSDCardPath() + "/VastuCompass/" + folderName);
			path.mkdirs();
		} else {
			path = filesDirectory;
		}
		return path;

	}

	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	public static boolean hasSDCard() { // if has SDCard
		// Only MEDIA_MOUNTED counts; a read-only mount reports a different state and falls back to
		// internal storage.
		return Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}

	/**
	 * Compresses to PNG at the given path; the quality value 100 has no effect for lossless PNG.
	 * Any exception, such as a null bitmap or an unwritable path, is printed and yields false, and
	 * the static saved flag keeps the last outcome.
	 */
	public static boolean saveToFile(String filePath, Bitmap bitmap) {

		// The stream is closed on the exception path too.
		try (FileOutputStream out = new FileOutputStream(filePath)) {

			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
			saved = true;
		} catch (Exception e) {
			System.out.println("EXCEPTION IN SAVING THE IMAGE: "
					+ e.toString());
			saved = false;
		}
		return saved;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.captureButton) {
			// The image saved later is the window snapshot taken below, not camera data; the three
			// callbacks only log.
			ARPreview.mcamera.takePicture(shutterCallback, rawCallback,
					jpegCallback);
			// The root view spans the whole window, so the snapshot includes the compass overlay
			// and the title.
			View mViewTocapture = v.getRootView();
			mViewTocapture.setDrawingCacheEnabled(true);
			Bitmap mBitmapCapture = Bitmap.createBitmap(mViewTocapture
					.getDrawingCache());
			// mViewToCapture是要截屏的view
			mViewTocapture.setDrawingCacheEnabled(false);
			mBitmap = mBitmapCapture;
			// The snapshot is written only when this activity comes back with RESULT_OK.
			Intent saveFolderIntent = new Intent(this, SaveFolderActivity.class);
			startActivityForResult(saveFolderIntent, GET_CODE_);

		} else {
			Toast.makeText(getApplicationContext(), "NEED TO IMPLEMENT",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shutter and picture callbacks passed to takePicture; each one only writes a debug log entry.
	 */
	Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
		@Override
		public void onShutter() {
			Log.d(TAG, "onShutter'd");
		}
	};

	Camera.PictureCallback rawCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d(TAG, "onPictureTaken - raw");
		}
	};

	Camera.PictureCallback jpegCallback = new Camera.PictureCallback() {
		@Override
		public void onPictureTaken(byte[] data, Camera camera) {
			Log.d(TAG, "onPictureTaken - jpeg");
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any OK result saves the capture and closes this screen, whatever the request code.
		if (resultCode == RESULT_OK) {
			// The file path is built from whatever folderName holds at this point.
			saveToCacheFile(mBitmap);
			checker = true;
			if (checker) {
				finish();
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

}
