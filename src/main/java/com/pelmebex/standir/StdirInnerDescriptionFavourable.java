/*
 * Shows a compass whose nine zones are coloured from the first TypeCompassModel in a list, with a
 * label and image for the zone the device faces. newInstance and onCreate put the list and scale
 * factor into static fields. onCreateView reads the nine zone codes and turns each into a colour
 * and an alpha. On each sensor event, onSensorChanged reads the bearing from GlobalData and calls
 * updateText. updateText pushes the colours into the static paints of CompassViewStrFav and picks
 * the label and image for the current 22.5-degree sector. All of this state is static, so the
 * values from the most recently created view drive every instance, and onResume/onPause pair the
 * listener registration with the screen wake lock.
 */
package com.pelmebex.standir;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetra.compass.CompassViewStrFav;
import com.zenbetra.compass.data.GlobalData;
import com.pelmebex.common.Util;
import com.pelmebex.compass.CompassHelper;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;

import java.util.ArrayList;

public final class StdirInnerDescriptionFavourable extends CompassHelper {

    // north west index constant
    static int northWest = 3;
    /**
     * Each zone's colour and alpha are set together in onCreateView and applied to the matching
     * CompassViewStrFav paint in updateText; the zone code above starts at 3, which gets a hidden
     * colour and matches no label branch.
     */
    static int northWestColor;
    static int northWestAlpha;
    // north index constant
    static int north = 3;
    static int northColor;
    static int northAlpha;

    // north east
    static int northEast = 3;
    static int northEastColor;
    static int northEastAlpha;

    // center index constant state
    static int centre = 3;
    public static int centreColorType;
    static int centerColor;
    static int centerAlpha;

    // west index constant
    static int west = 3;
    static int westColor;
    static int westAlpha;

    // east index constant
    static int east = 3;
    static int eastColor;
    static int eastAlpha;

    // southwest index constant
    static int southWest = 3;
    static int southWestColor;
    static int southWestAlpha;

    // south index constant
    static int south = 3;
    static int southColor;
    static int southAlpha;

    // southEast index constant state
    static int southEast = 3;
    static int southEastColor;
    static int southEastAlpha;

    /**
     * Bundle key under which mContent survives a configuration change; onCreate reads it back only
     * when the key is present.
     */
    private static final String KEY_CONTENT = "TestFragment:Content";
    /**
     * Scale factor for the label size, restored from the arguments in onCreate so a recreated
     * fragment keeps it.
     */
    private static double dimFact;
    private String mContent = "???";
    private static TextView compassText;
    private static String _itemName;
    /**
     * These three strings are the only label texts updateText shows, for codes 0, 1 and 2
     * respectively.
     */
    private static String FAV = "Favourable";
    private static String NEUT = "Neutral";
    private static String UnFAV = "Unfavorable";
    private static ImageView directImage;
    RelativeLayout mRelativeLayout;
    /**
     * Only element 0 is read, so callers must pass a list with at least one model.
     */
    static ArrayList<TypeCompassModel> _mList;

    // /compass sensor declaration
    public static SensorManager mSensorManager;
    private Sensor mMagneticSensor;
    private static View compassView;
    /**
     * The listener replaces this reference with the array it is handed rather than copying its
     * values into it.
     */
    public static float[] mValues = new float[] { 0.1f, 0f, 0f, 0f };
    /**
     * Keeps the screen on while the fragment is resumed; created in onCreate, acquired in onResume
     * and released in onPause.
     */
    private PowerManager.WakeLock wakeLock;

    // /keeps the latest orientation values
    public final SensorListener mListener = new SensorListener() {
	@Override
	public void onSensorChanged(int sensor, float[] values) {
	    // Keeps the sensor framework's array itself, so its contents are whatever that array holds
	    // at the moment it is read.
	    mValues = values;
	}

	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
	}
    };

    /**
     * The list and dimfact go into static fields, so they must be set here before onCreateView
     * runs. A later call changes them for any live instance too. onCreate sets them again from
     * the arguments, for a fragment that the system restores without this call.
     */
    public static Fragment newInstance(String title, int indicatorColor, ArrayList<TypeCompassModel> list, double dimfact) {
	StdirInnerDescriptionFavourable fragment = new StdirInnerDescriptionFavourable();
	_mList = list;
	dimFact = dimfact;
	Bundle arguments = new Bundle();
	arguments.putDouble("dimfact", dimfact);
	// Storing the list as Serializable lets onCreate rebuild it after a restore, which needs the
	// list's elements to be Serializable too.
	arguments.putSerializable("list", list);
	fragment.setArguments(arguments);
	return fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// Assumes the fragment came from newInstance; without arguments getArguments() is null and
	// this line throws.
	dimFact = getArguments().getDouble("dimfact");
	_mList = (ArrayList<TypeCompassModel>) getArguments().getSerializable("list");
	// mContent keeps "???" on a fresh start and is only replaced when a saved state carries the
	// key.
	if ((savedInstanceState != null) && (savedInstanceState.containsKey(KEY_CONTENT))) {
	    mContent = savedInstanceState.getString(KEY_CONTENT);
	}

	// /to keep screen on
	PowerManager pm = (PowerManager) getActivity().getApplicationContext().getSystemService(Context.POWER_SERVICE);
	// A FULL_WAKE_LOCK keeps the screen at full brightness; it does nothing until onResume
	// acquires it.
	wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

	// /compass initialization

	mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);

	mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
	// Without a magnetic sensor the user gets a dialog, but setup continues, so the rest of the
	// fragment still runs.
	if (mMagneticSensor == null) {
	    Util.getCompassDialogue(getActivity());
	}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

	View mView = inflater.inflate(R.layout.stdr_descrption, container, false);
	mRelativeLayout = (RelativeLayout) mView.findViewById(R.id.office_descriotin_id);

	compassText = (TextView) mView.findViewById(R.id.compass_text);
	compassText.setTextColor(getResources().getColor(R.color.ListTextColor));

	// The size is dimFact × 25 × an integer resource; for example, dimFact 0.8 and a resource
	// value of 1 give 20, in scaled pixels, the unit setTextSize(float) uses.
	compassText.setTextSize(((float) (dimFact * 25)) * getResources().getInteger(R.integer.whatIsVastuTitle));

	compassView = mView.findViewById(R.id.compass);

	directImage = (ImageView) mView.findViewById(R.id.rotate_image_id);

	// The nine zone codes come from the first model only; an empty list throws
	// IndexOutOfBoundsException here.
	northWest = _mList.get(0)._NORTHWEST;
	north = _mList.get(0)._NORTH;
	northEast = _mList.get(0)._NORTHEAST;
	west = _mList.get(0)._WEST;
	centre = _mList.get(0)._CENTRE;
	east = _mList.get(0)._EAST;
	southWest = _mList.get(0)._SOUTHWEST;
	south = _mList.get(0)._SOUTH;
	southEast = _mList.get(0)._SOUTHEAST;

	// Code 0 gives green and code 1 gives red, both at alpha 130 of 255. Any other code, including
	// 2, which updateText labels neutral, gets alpha 0, so that zone is drawn transparent.
	if (northWest == 0) {
	    northWestColor = Color.GREEN;
	    northWestAlpha = 130;
	} else if (northWest == 1) {
	    northWestColor = Color.RED;
	    northWestAlpha = 130;
	} else {
	    northWestColor = Color.GREEN;
	    northWestAlpha = 0;
	}

	if (north == 0) {
	    northColor = Color.GREEN;
	    northAlpha = 130;

	} else if (north == 1) {
	    northColor = Color.RED;
	    northAlpha = 130;

	} else {

	    northColor = Color.GREEN;
	    northAlpha = 0;

	}

	if (northEast == 0) {
	    northEastColor = Color.GREEN;
	    northEastAlpha = 130;

	} else if (northEast == 1) {
	    northEastColor = Color.RED;
	    northEastAlpha = 130;

	} else {
	    northEastColor = Color.GREEN;

	    northEastAlpha = 0;

	}

	if (west == 0) {
	    westColor = Color.GREEN;
	    westAlpha = 130;
	} else if (west == 1) {
	    westColor = Color.RED;
	    westAlpha = 130;

	} else {
	    westColor = Color.GREEN;

	    westAlpha = 0;

	}

	if (centre == 0) {
	    centerColor = Color.GREEN;
	    centerAlpha = 130;
	} else if (centre == 1) {
	    centerColor = Color.RED;
	    centerAlpha = 130;
	} else {
	    // The centre alone falls back to a fixed colour instead of green; it is handed to the
	    // inner circle paint as a whole colour value.
	    centerColor = 0xFFE2D5B2;
	    centerAlpha = 0;
	}

	if (east == 0) {
	    eastColor = Color.GREEN;
	    eastAlpha = 130;
	} else if (east == 1) {
	    eastColor = Color.RED;
	    eastAlpha = 130;
	} else {
	    eastColor = Color.GREEN;
	    eastAlpha = 0;
	}

	if (southWest == 0) {
	    southWestColor = Color.GREEN;
	    southWestAlpha = 130;

	} else if (southWest == 1) {
	    southWestColor = Color.RED;
	    southWestAlpha = 130;

	} else {
	    southWestColor = Color.GREEN;
	    southWestAlpha = 0;

	}

	if (south == 0) {
	    southColor = Color.GREEN;
	    southAlpha = 130;

	} else if (south == 1) {
	    southColor = Color.RED;
	    southAlpha = 130;

	} else {
	    southColor = Color.GREEN;
	    southAlpha = 0;

	}

	if (southEast == 0) {
	    southEastColor = Color.GREEN;
	    southEastAlpha = 130;

	} else if (southEast == 1) {
	    southEastColor = Color.RED;
	    southEastAlpha = 130;

	} else {
	    southEastColor = Color.GREEN;
	    southEastAlpha = 0;

	}

	// Returns the layout found by id inside the inflated view, not the inflated root itself.
	return mRelativeLayout;
    }

    @Override
    public void onDestroy() {
	super.onDestroy();
	Log.i("", "onDestroy()");
    }

    @Override
    public void onStart() {
	super.onStart();
	Log.i("", "onStart()");
    }

    @Override
    public void onStop() {
	super.onStop();
	Log.i("", "onStop()");
	// Repeats the unregister that onPause already does, so the listener is off even if the
	// fragment stops by another path.
	mSensorManager.unregisterListener(mListener);
    }

    @Override
    public void onResume() {
	super.onResume();
	Log.i("", "onResume()");
	// Registers mListener for orientation updates at game rate; it stays registered until onPause
	// or onStop.
	mSensorManager.registerListener(mListener, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_GAME);
	// The wake lock is reference counted by default, so this acquire must stay paired with the
	// release in onPause.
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
	super.onSensorChanged(event);
	// Only accelerometer and magnetic events redraw the compass; postInvalidate asks for the
	// redraw, which Android runs on the UI thread.
	if ((event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) || (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)) {
	    if (compassView != null) {
		compassView.postInvalidate();
	    }
	}
	// The bearing comes from GlobalData rather than from this event, and the label updates on
	// every event of any type.
	float bearing = GlobalData.getBearing();
	updateText(bearing);
    }

    // /update text

    private static void updateText(float bearing) {

	// The sector is the bearing divided by 22.5 and truncated: 350° gives 15, 10° gives 0, 30°
	// gives 1 and 100° gives 4. Two sectors make each named direction, and 15/0 together span
	// north. A bearing of 360° gives 16, which matches no branch below.
	int min = (int) (bearing / 22.5f);
	String text = "";

	// /set the color for each bearing
	CompassViewStrFav._NorthWestPoint.setColor(northWestColor);
	CompassViewStrFav._NorthWestPoint.setAlpha(northWestAlpha);

	CompassViewStrFav._NorthPoint.setColor(northColor);
	CompassViewStrFav._NorthPoint.setAlpha(northAlpha);

	CompassViewStrFav._NorthEastPoint.setColor(northEastColor);
	CompassViewStrFav._NorthEastPoint.setAlpha(northEastAlpha);

	CompassViewStrFav._EastArcPoint.setColor(eastColor);
	CompassViewStrFav._EastArcPoint.setAlpha(eastAlpha);
	CompassViewStrFav._SouthEastPoint.setColor(southEastColor);
	CompassViewStrFav._SouthEastPoint.setAlpha(southEastAlpha);

	CompassViewStrFav._SouthPoint.setColor(southColor);
	CompassViewStrFav._SouthPoint.setAlpha(southAlpha);

	CompassViewStrFav._SouthWestPoint.setColor(southWestColor);
	CompassViewStrFav._SouthWestPoint.setAlpha(southWestAlpha);

	CompassViewStrFav._WestPoint.setColor(westColor);
	CompassViewStrFav._WestPoint.setAlpha(westAlpha);

	// /check for each bearing
	if (((min == 15) || (min == 0)) && (north == 0)) {
	    text = FAV;
	    // /image set for favourable
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 15) || (min == 0)) && (north == 1)) {
	    text = UnFAV;

	    // /image set for unfavourable
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 15) || (min == 0)) && (north == 2)) {
	    text = NEUT;

	    // /image set for neutral
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 15) || (min == 0)) && (northWest == 0)) {
	    text = FAV;

	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 15) || (min == 0)) && (northWest == 1)) {
	    text = UnFAV;

	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 15) || (min == 0)) && (northWest == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 1) || (min == 2)) && (northEast == 0)) {
	    text = FAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 1) || (min == 2)) && (northEast == 1)) {
	    text = UnFAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 1) || (min == 2)) && (northEast == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 3) || (min == 4)) && (east == 0)) {
	    text = FAV;

	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 3) || (min == 4)) && (east == 1)) {
	    text = UnFAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 3) || (min == 4)) && (east == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 5) || (min == 6)) && (southEast == 0)) {
	    text = FAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 5) || (min == 6)) && (southEast == 1)) {
	    text = UnFAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 5) || (min == 6)) && (southEast == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 7) || (min == 8)) && (south == 0)) {
	    text = FAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 7) || (min == 8)) && (south == 1)) {
	    text = UnFAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 7) || (min == 8)) && (south == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 9) || (min == 10)) && (southWest == 0)) {
	    text = FAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 9) || (min == 10)) && (southWest == 1)) {
	    text = UnFAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 9) || (min == 10)) && (southWest == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 11) || (min == 12)) && (west == 0)) {
	    text = FAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 11) || (min == 12)) && (west == 1)) {
	    text = UnFAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 11) || (min == 12)) && (west == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	} else if (((min == 13) || (min == 14)) && (northWest == 0)) {
	    text = FAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.favourable);
	} else if (((min == 13) || (min == 14)) && (northWest == 1)) {
	    text = UnFAV;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.unfavourable);
	} else if (((min == 13) || (min == 14)) && (northWest == 2)) {
	    text = NEUT;
	    compassText.setText(text);
	    directImage.setImageResource(R.drawable.normal);
	}

	// A failure to set the inner circle colour is only printed, so the label update still
	// finishes.
	try {
	    CompassViewStrFav._InnerCirclePaint.setColor(centerColor);
	} catch (Exception e) {
	    e.printStackTrace();
	}

	// Sets the label a second time; when no branch matched, this clears it to an empty string
	// while the image keeps its last picture.
	compassText.setText(text);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// Saves mContent under KEY_CONTENT so onCreate can restore it.
	outState.putString(KEY_CONTENT, mContent);
    }
}
