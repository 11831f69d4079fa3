/*
 * Shows a compass for the office item chosen in the list, tinting its eight direction points and
 * centre by that item's ratings and naming the rating of the sector the device faces. onCreateView
 * reads nine ratings from CommonOfficeListViewAdapter._mList at
 * TransitionHelper2Activity.ListItemID and turns each into a color and alpha. Each sensor event
 * then runs the static updateText, which pushes those values into CompassViewOffice's static
 * paints and sets the label and image from GlobalData.getBearing(). Ratings, colors and views live
 * in static fields, so onCreateView must run before updateText. onResume registers the orientation
 * listener and holds a screen wake lock, and onPause undoes both.
 */
package com.pelmebex.office;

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

import com.zenbetra.compass.CompassViewOffice;
import com.zenbetra.compass.data.GlobalData;
import com.pelmebex.common.Util;
import com.pelmebex.compass.CompassHelper;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.home.nested_view_helper.TransitionHelper2Activity;
import com.pelmebex.vastu.R;

import java.util.ArrayList;

public final class OfficeDescriptionFavourable extends CompassHelper {

	/**
	 * Key under which mContent is saved and restored across recreation.
	 */
	private static final String KEY_CONTENT = "TestFragment:Content";
	
	private String mContent = "???";
	
	private static double _dimfactor;
	
	RelativeLayout mRelativeLayout;
	
	ArrayList<TypeCompassModel> mList = null;
	
	
	/**
	 * Label texts that updateText puts in compassText for ratings 0, 1 and 2.
	 */
	private static String FAV = "Favourable";
	private static String UnFAV = "Unfavorable";
	private static String NEUT = "Neutral";
    private SensorManager mSensorManager;
    private Sensor mMagneticSensor;
    
    /**
     * Latest values from the orientation listener, replaced by reference on each reading; holds
     * {0.1, 0, 0, 0} until one arrives.
     */
    public static float mValues[] = new float[]{(float) 0.1,0,0,0};

    
    /**
     * Paint color and alpha for each direction, set in onCreateView from the ratings and copied
     * onto CompassViewOffice's paints by updateText.
     */
    static int northWestColor;
	static int northWestAlpha;
	
	static int northColor;
	static int northAlpha;
	
	static int northEastColor;
	static int northEastAlpha;
	
	
	static int westColor;
	static int westAlpha;
	
	public static int centreColorType;
	static int centerColor;
	static int centerAlpha;
	
	static int eastColor;
	static int eastAlpha;

	static int southWestColor;
	static int southWestAlpha;
	
	static int southColor;
	static int southAlpha;
	
	static int southEastColor;
	static int southEastAlpha;
	
	
	/**
	 * Ratings for each direction, filled from the selected item in onCreateView. The default 3
	 * falls to the hidden else branch there and matches no label in updateText.
	 */
	static int northWest = 3;
	static int north = 3;
	static int northEast = 3;
	static int west = 3;
	static int center = 3;
	static int east = 3;
	static int southWest = 3;
	static int south = 3;
	static int southEast = 3;
	
	/**
	 * These are static so the static updateText can reach them; the most recently created view
	 * replaces them. The wake lock is each fragment's own, so a pause releases the lock it took.
	 */
	private PowerManager.WakeLock wakeLock = null;
	private static TextView compassText = null;
	private static View compassView = null;
	private static ImageView directImage = null;
		
	 /**
	  * Stores dimfactor both statically and in the arguments, so onCreate can reload it after a
	  * restore.
	  */
	 public static Fragment newInstance(String content, int position, double dimfactor) {
		 OfficeDescriptionFavourable fragment = new OfficeDescriptionFavourable();
		 _dimfactor = dimfactor;
		 Bundle arguments = new Bundle();
		 arguments.putDouble("dimfactor", dimfactor);
		 fragment.setArguments(arguments);
		 return fragment;
	 }
	 
	 public OfficeDescriptionFavourable() {
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	_dimfactor = getArguments().getDouble("dimfactor");
	if ((savedInstanceState != null)
	&& savedInstanceState.containsKey(KEY_CONTENT)) {
	mContent = savedInstanceState.getString(KEY_CONTENT);
	}
	
	// A full wake lock keeps the screen on while the compass shows. It is created only here,
	// acquired in onResume and released in onPause, once each per cycle.
	PowerManager pm = (PowerManager) getActivity().getApplicationContext().getSystemService(Context.POWER_SERVICE);
    wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
    
	mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
    // With no magnetic field sensor the user sees the dialog from Util.getCompassDialogue. Setup
    // still continues, and onResume still registers the listener.
    mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    if (mMagneticSensor == null) {
    	// no compass on this device
    	Util.getCompassDialogue(getActivity());
    }
	}

	
	
	
	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 Bundle savedInstanceState) {
	 
	 View view = inflater.inflate(R.layout.office_descrption, container, false);
	 
	 // inflating id for relative
	 
	 mRelativeLayout = (RelativeLayout) view.findViewById(R.id.office_descriotin_id);
	 

      compassText = (TextView) view.findViewById(R.id.compass_text);
      compassText.setTextColor(getResources().getColor(R.color.home_description_title));
      compassText.setTextSize((float) (25 * _dimfactor) * getResources().getInteger(R.integer.whatIsVastuTitle)); //default text size set
      compassView = view.findViewById(R.id.compass);
      directImage = (ImageView) view.findViewById(R.id.rotate_image_id);
	 
	 // Needs a CommonOfficeListViewAdapter to have been built and ListItemID to be a valid index
	 // into its list; otherwise this throws NullPointerException or IndexOutOfBoundsException.
	 mList =  CommonOfficeListViewAdapter._mList;
	 
	 int itemIDHolder = TransitionHelper2Activity.ListItemID;
	 
	 northWest = mList.get(itemIDHolder)._NORTHWEST;
	 
	 north = mList.get(itemIDHolder)._NORTH;
		
	 northEast = mList.get(itemIDHolder)._NORTHEAST;
		
	 west = mList.get(itemIDHolder)._WEST;
		
	 center = mList.get(itemIDHolder)._CENTRE;
		
	 east = mList.get(itemIDHolder)._EAST;
		
	 southWest = mList.get(itemIDHolder)._SOUTHWEST;
		
	 south = mList.get(itemIDHolder)._SOUTH;
		
	 southEast = mList.get(itemIDHolder)._SOUTHEAST;
	 
	 // 0 = favourable (green), 1 = unfavourable (red), otherwise hidden
	 
	 if(northWest == 0){
		 // An alpha of 130 out of 255 paints the point about half opaque.
		 northWestColor = Color.GREEN;
		 northWestAlpha = 130;	 
	 }
	 else if(northWest == 1){
		 northWestColor = Color.RED;
		 northWestAlpha = 130;
	 }
	 else{
		 northWestColor = Color.GREEN;
		 northWestAlpha = 0;
	 }
	 //===========
	 if(north == 0){
		 northColor = Color.GREEN;
		 northAlpha = 130;	 
	 }
	 else if(north == 1){
		 northColor = Color.RED;
		 northAlpha = 130;
	 }
	 else{
		 northColor = Color.GREEN;
		 northAlpha = 0;
	 }
	 
	 //============
	 if(northEast == 0){
		 northEastColor = Color.GREEN;
		 northEastAlpha = 130;	 
	 }
	 else if(northEast == 1){
		 northEastColor = Color.RED;
		 northEastAlpha = 130;
	 }
	 else{
		 northEastColor = Color.GREEN;
		 northEastAlpha = 0;
	 }
	 //============
	 if(west == 0){
		 westColor = Color.GREEN;
		 westAlpha = 130;	 
	 }
	 else if(west == 1){
		 westColor = Color.RED;
		 westAlpha = 130;
	 }
	 else{
		 westColor = Color.GREEN;
		 westAlpha = 0;
	 }
	 //==============
	 if(center == 0){
		 centerColor = Color.GREEN;
		 centerAlpha = 130;	 
	 }
	 else if(center == 1){
		 centerColor = Color.RED;
		 centerAlpha = 130;
	 }
	 else{
		 // Unlike the points, the centre falls back to a fixed opaque color rather than green.
		 // updateText applies only centerColor to the inner circle, and Paint.setColor takes its
		 // alpha from the ARGB value, so the inner circle paint gets full alpha in every case.
		 centerColor = 0xffE2D5B2;
		 centerAlpha = 0;
	 }
	 
	 //===============
	 if(east == 0){
		 eastColor = Color.GREEN;
		 eastAlpha = 130;	 
	 }
	 else if(east == 1){
		 eastColor = Color.RED;
		 eastAlpha = 130;
	 }
	 else{
		 eastColor = Color.GREEN;
		 eastAlpha = 0;
	 }
	 //===============
	 if(southWest == 0){
		 southWestColor = Color.GREEN;
		 southWestAlpha = 130;	 
	 }
	 else if(southWest == 1){
		 southWestColor = Color.RED;
		 southWestAlpha = 130;
	 }
	 else{
		 southWestColor = Color.GREEN;
		 southWestAlpha = 0;
	 }
	 //===============
	 if(south == 0){
		 southColor = Color.GREEN;
		 southAlpha = 130;	 
	 }
	 else if(south == 1){
		 southColor = Color.RED;
		 southAlpha = 130;
	 }
	 else{
		 southColor = Color.GREEN;
		 southAlpha = 0;
	 }
	 //===============
	 if(southEast == 0){
		 southEastColor = Color.GREEN;
		 southEastAlpha = 130;	 
	 }
	 else if(southEast == 1){
		 southEastColor = Color.RED;
		 southEastAlpha = 130;
	 }
	 else{
		 southEastColor = Color.GREEN;
		 southEastAlpha = 0;
	 }
	
	 return mRelativeLayout;
	 }

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.i("","onDestroy()");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("","onStart()");

	}

	@Override
	public void onStop() {
		super.onStop();
		mSensorManager.unregisterListener(mListener);
        Log.i("","onStop()");

	}

	@Override
	public void onResume() {
		super.onResume();
		  Log.i("","onResume()");
		  // Registers the legacy orientation listener, which only stores readings in mValues. The
		  // compass redraw and the label come from onSensorChanged(SensorEvent) instead.
		  mSensorManager.registerListener(mListener,
	                SensorManager.SENSOR_ORIENTATION,
	                SensorManager.SENSOR_DELAY_GAME);
		  // Acquired on each resume and released on each pause, so the lock is held only while the
		  // fragment is resumed.
		  wakeLock.acquire();
	}

	@Override
	public void onPause() {
		super.onPause();
		 Log.i("","onPause()");
		 mSensorManager.unregisterListener(mListener);
	     wakeLock.release();
	}

	/**
	 * Legacy callback whose only effect is keeping the newest value array in the static mValues.
	 */
	public final SensorListener mListener = new SensorListener() {
		 
        @Override
        public void onSensorChanged(int sensor, float[] values) {
            mValues = values;
        }

        @Override
        public void onAccuracyChanged(int sensor, int accuracy) { /* Do nothing */ }
    };
	
	/**
	 * Runs after CompassHelper's own handling. Accelerometer or magnetic events post a redraw of
	 * compassView, and every event, of any sensor type, refreshes the tints and label from
	 * GlobalData.getBearing().
	 */
	@Override
	public void onSensorChanged(SensorEvent event){
		super.onSensorChanged(event);
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER || event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            if (compassView != null) {
            	compassView.postInvalidate();
            }
        }
		updateText(GlobalData.getBearing());
}
	
	/**
	 * Sets each point's paint color and then its alpha, maps the bearing to a sector, and sets the
	 * label and image from that sector's rating. It needs the views from onCreateView, since
	 * compassText and directImage are static and null until then.
	 */
	private static void updateText(float bearing) {
	        // one of 16 sectors of 22.5 degrees each
	        int range = (int) (bearing / (360f / 16f));
	        // dir stays empty if no branch below matches, for example with a rating of 3 or a
	        // bearing of 360 (range 16), and directImage then keeps its last image. The cast above
	        // truncates toward zero: 350° gives 15.6, so range 15, and -10° gives -0.4, so range
	        // 0; both count as north.
	        String dir = "";
	      
	       //============NORTH_WEST
			 CompassViewOffice._NorthWestPoint.setColor(northWestColor);
			 // setAlpha must follow setColor, because Paint.setColor also replaces the alpha with
			 // the color's own, which is 255 for Color.GREEN and Color.RED.
			 CompassViewOffice._NorthWestPoint.setAlpha(northWestAlpha);
			 
			 //============NORTH

			 CompassViewOffice._NorthPoint.setColor(northColor);
			 CompassViewOffice._NorthPoint.setAlpha(northAlpha);
			 
			 //============NORTH_EAST
			 CompassViewOffice._NorthEastPoint.setColor(northEastColor);
			 CompassViewOffice._NorthEastPoint.setAlpha(northEastAlpha);
			 
			 //============EAST
			 CompassViewOffice._EastArcPoint.setColor(eastColor);
			 CompassViewOffice._EastArcPoint.setAlpha(eastAlpha);
			 
			 //============SOUTH_EAST
			 CompassViewOffice._SouthEastPoint.setColor(southEastColor);
			 CompassViewOffice._SouthEastPoint.setAlpha(southEastAlpha);
			 
			 //============SOUTH
			 CompassViewOffice._SouthPoint.setColor(southColor);
			 CompassViewOffice._SouthPoint.setAlpha(southAlpha);
			 
			 //============SOUTH_WEST
			 CompassViewOffice._SouthWestPoint.setColor(southWestColor);
			 CompassViewOffice._SouthWestPoint.setAlpha(southWestAlpha);
			 
			 //============WEST
			 CompassViewOffice._WestPoint.setColor(westColor);
			 CompassViewOffice._WestPoint.setAlpha(westAlpha);
			 
			 // Sectors map as follows: 15 or 0 is north, 1–2 north-east, 3–4 east, 5–6 south-east,
			 // 7–8 south, 9–10 south-west, 11–12 west and 13–14 north-west. For 15 or 0 the north
			 // rating wins whenever it is 0, 1 or 2, and only otherwise does the north-west rating
			 // decide. For example, north 3 and north-west 1 at a bearing of 5° give range 0 and
			 // Unfavorable.
			 if ((range == 15 || range == 0)  && north == 0){
	            	dir = FAV;
	            	directImage.setImageResource(R.drawable.favourable);
			 }
			 else if((range == 15 || range == 0) && north == 1){
				 	dir = UnFAV;  
				 	directImage.setImageResource(R.drawable.unfavourable);
			       
			 }else if((range == 15 || range == 0) && north == 2){
	            	dir = NEUT;
	            	directImage.setImageResource(R.drawable.normal);
			 }else 
				 if ((range == 15 || range == 0) && northWest == 0){
						dir = FAV;
						directImage.setImageResource(R.drawable.favourable);
					}
				 else if((range == 15 || range == 0) && northWest == 1){
					 	dir = UnFAV;  
					 	directImage.setImageResource(R.drawable.unfavourable);
					 }else if((range == 15 || range == 0) && northWest == 2){
							dir = NEUT;
							directImage.setImageResource(R.drawable.normal);
					 }else
						 if ((range == 1 || range == 2) && northEast == 0){
	 						dir = FAV;
	 						directImage.setImageResource(R.drawable.favourable);
	 					 }
	 					 else if((range == 1 || range == 2) && northEast == 1){
	 						 	dir = UnFAV;  
	 						 directImage.setImageResource(R.drawable.unfavourable);
	 					 }else if((range == 1 || range == 2) && northEast == 2){
	 							dir = NEUT;
	 							directImage.setImageResource(R.drawable.normal);
	 					 }
	 					 else if ((range == 3 || range == 4) && east == 0){
	 							dir = FAV;
	 							directImage.setImageResource(R.drawable.favourable);
	 						 }
	 						 else if((range == 3 || range == 4) && east == 1){
	 							 	dir = UnFAV;
	 							 	directImage.setImageResource(R.drawable.unfavourable);
		        					
	 						 }else if((range == 3 || range == 4) && east == 2){
		        					 dir = NEUT;
		        					 directImage.setImageResource(R.drawable.normal);
		        					
	 						 }else if ((range == 5 || range == 6) && southEast == 0){
		        					 dir = FAV;
		        					 directImage.setImageResource(R.drawable.favourable);
		        					
	 						 }else if((range == 5 || range == 6) && southEast == 1){
	 							 	dir = UnFAV;
	 							 	directImage.setImageResource(R.drawable.unfavourable);
		        					
	 						 }else if((range == 5 || range == 6) && southEast == 2){
	 							 	dir= NEUT;
	 							 	directImage.setImageResource(R.drawable.normal);
		        					
	 						 }else if ((range == 7 || range == 8) && south == 0){
		        					 dir = FAV;
		        					 directImage.setImageResource(R.drawable.favourable);
		        					
	 						 }else if((range == 7 || range == 8) && south == 1){
		        					 dir = UnFAV;
		        					 directImage.setImageResource(R.drawable.unfavourable);
		        					
	 						 }else if((range == 7 || range == 8) && south == 2){
	 							 	dir= NEUT;
	 							 	directImage.setImageResource(R.drawable.normal);
		        					
	 						 }else if ((range == 9 || range == 10) && southWest == 0){
	 							 	dir = FAV;
	 							 	directImage.setImageResource(R.drawable.favourable);
		        					
	 						 }else if((range == 9 || range == 10) && southWest == 1){
	 							 	dir = UnFAV;
	 							 	directImage.setImageResource(R.drawable.unfavourable);
		        					
	 						 }else if((range == 9 || range == 10) && southWest == 2){
	 							 	dir= NEUT;
	 							 	directImage.setImageResource(R.drawable.normal);
		        					
	 						 }else if ((range == 11 || range == 12) && west == 0){
	 							 	dir = FAV;
	 							 	directImage.setImageResource(R.drawable.favourable);
		        					
	 						 }else if((range == 11 || range == 12) && west == 1){
	 							 	dir = UnFAV;
	 							 	directImage.setImageResource(R.drawable.unfavourable);
		        					
	 						 }else if((range == 11 || range == 12) && west == 2){
	 							 	dir= NEUT;
	 							 	directImage.setImageResource(R.drawable.normal);
		        					
	 						 }else if((range == 13 || range == 14) && northWest == 0){
	 							 	dir = FAV;
	 							 	directImage.setImageResource(R.drawable.favourable);
		        					
	 						 }else if((range == 13 || range == 14) && northWest == 1){
	 							 	dir = UnFAV;
	 							 	directImage.setImageResource(R.drawable.unfavourable);
		        					
	 						 }else if((range == 13 || range == 14) && northWest == 2){
	 							 	dir= NEUT;
	 							 	directImage.setImageResource(R.drawable.normal);
		        					
	 						 }
			 
			 // A failure while setting the inner circle color is logged, and the label below is
			 // still updated.
			 try{
	        	CompassViewOffice._InnerCirclePaint.setColor(centerColor);
			 }
	         catch (Exception e) {e.printStackTrace();}
	         // Shows Favourable, Unfavorable or Neutral, or an empty string when no branch
	         // matched.
	         compassText.setText(dir);
	    }
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// Saves mContent under KEY_CONTENT for onCreate to restore.
	outState.putString(KEY_CONTENT, mContent);
	}

}
