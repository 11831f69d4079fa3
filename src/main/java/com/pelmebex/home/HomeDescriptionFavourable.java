/*
 * Shows a live compass for the selected home type and labels whether the current heading points to
 * a favourable, unfavourable or neutral direction. onCreateView copies the type's nine direction
 * codes from the adapter's static list into static fields and turns each into a sector colour and
 * alpha. Each event reaching onSensorChanged then repaints CompassView's static sector objects and
 * picks the label and image for GlobalData's bearing. Most state is static, so the views and codes
 * in use are those of the last created view; onResume registers an orientation listener and takes
 * a wake lock, and onPause undoes both.
 */
package com.pelmebex.home;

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

import com.zenbetra.compass.CompassView;
import com.zenbetra.compass.data.GlobalData;
import com.pelmebex.common.Util;
import com.pelmebex.compass.CompassHelper;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.home.nested_view_helper.TransitionHelperActivity;
import com.pelmebex.vastu.R;

import java.util.ArrayList;

/**
 * Favourable fragment, inherits from the compass helper.
 * 
 * @see CompassHelper
 */
@SuppressWarnings("deprecation")
public final class HomeDescriptionFavourable extends CompassHelper {
	private static final String KEY_CONTENT = "TestFragment:Content";
	RelativeLayout mRelativeLayout;
	private static double _dimfactor;
	private String mContent = "???";
	
	/**
	 * Static so the static updateText can reach them; they refer to the most recently created
	 * view.
	 */
	private static TextView compassText;
	private static View compassView;
	private static ImageView directImage;
	/**
	 * Labels written to compassText; the label is left empty when no sector rule matches.
	 */
	private static String FAV = "Favourable";
	private static String UnFAV = "Unfavorable";
	private static String NEUT = "Neutral";

	public static SensorManager mSensorManager;

	/**
	 * Replaced by the latest values array each time the legacy listener fires.
	 */
	public static float[] mValues = { 0.1f, 0.0f, 0.0f, 0.0f };
	/**
	 * Uses the older int-based SensorListener API; registered in onResume for SENSOR_ORIENTATION
	 * and removed in onPause and onStop.
	 */
	public final SensorListener mListener = new SensorListener() {
		public void onSensorChanged(int sensor, float[] values) {
			mValues = values;
		}

		public void onAccuracyChanged(int sensor, int accuracy) {
		}
	};

	private static Sensor mMagneticSensor;
	private PowerManager.WakeLock wakeLock;
	ArrayList<TypeCompassModel> mList = null;

	public static Fragment newInstance(String content, int resid, double dimfactor) {
		HomeDescriptionFavourable fragment = new HomeDescriptionFavourable();
		// Stored in a static, so every instance uses the factor from the latest call; onCreate sets
		// it again from the arguments, for a fragment that the system restores without this call.
		_dimfactor = dimfactor;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimfactor);
		fragment.setArguments(arguments);
		return fragment;				
	}



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs an arguments bundle, as set by newInstance; a bundle lacking the key reads 0.0.
		_dimfactor = getArguments().getDouble("dimfactor");
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}

		// FULL_WAKE_LOCK keeps the screen at full brightness while held; the lock is only acquired
		// in onResume.
		PowerManager powerManager = (PowerManager) getActivity()
				.getApplicationContext()
				.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");

		mSensorManager = (SensorManager) getActivity().getSystemService(
				Context.SENSOR_SERVICE);

		// Null when the device has no magnetic field sensor; creation then goes on after handing
		// the activity to Util.getCompassDialogue.
		mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);

		if (mMagneticSensor == null) {
			Util.getCompassDialogue(getActivity());
		}

	}
	 /**
	  * Direction codes as updateText reads them: 0 favourable, 1 unfavourable, 2 neutral; the
	  * starting 3 matches no rule, so no heading gets a label from these values.
	  */
	 static int north=3;
     static int east=3;
     static int south=3;
     static int west=3; 
     static int northEast=3; 
     static int northWest=3;
     static int southEast=3;
     static int southWest=3;
     static int centre=3;

     /**
      * Derived in onCreateView and pushed to CompassView on every updateText call.
      */
     static int northColor;
     static int eastColor;
     static int southColor;
     static int westColor;
     static int northWestColor;
     static int southEastColor;
     static int northEastColor;
     static int southWestColor;
     static int centerColor;
     

  
     /**
      * 130 of 255 draws a sector about half opaque; 0 makes it fully transparent.
      */
     static int northAlpha;
     static int eastAlpha;
     static int southAlpha;
     static int westAlpha;
     static int northWestAlpha;
     static int southEastAlpha;
     static int northEastAlpha;
     static int southWestAlpha;
     static int centerAlpha;

    
     public static int centreColorType;
     
     
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_descrition, container,
				false);
		mRelativeLayout = (RelativeLayout) view
				.findViewById(R.id.home_descriotin_id);
        compassText = (TextView) view.findViewById(R.id.compass_text);
        
        compassText.setTextColor(this.getResources().getColor(R.color.TitleNestedText));
        // Same sizing as the list rows: 25 times the factor times the integer resource.
        compassText.setTextSize((float) (25 * _dimfactor)*this.getResources().getInteger(R.integer.whatIsVastuTitle));
        compassView = view.findViewById(R.id.compass);
        directImage = (ImageView) view.findViewById(R.id.rotate_image_id);
        // Reads the list last given to a CommonHomeListViewAdapter; ListItemID must be a valid
        // index into it or get throws.
        mList=CommonHomeListViewAdapter._mList ;
        int homeIndex=TransitionHelperActivity.ListItemID;
        
        // The nine codes are copied into statics so the static updateText can read them.
        HomeDescriptionFavourable.  northWest=mList.get(homeIndex)._NORTHWEST;
        HomeDescriptionFavourable.  north=mList.get(homeIndex)._NORTH;
        HomeDescriptionFavourable.  northEast=mList.get(homeIndex)._NORTHEAST;
        HomeDescriptionFavourable.  west=mList.get(homeIndex)._WEST;
        HomeDescriptionFavourable.  centre=mList.get(homeIndex)._CENTRE;
        HomeDescriptionFavourable.  east=mList.get(homeIndex)._EAST;
        HomeDescriptionFavourable.  southWest=mList.get(homeIndex)._SOUTHWEST;
        HomeDescriptionFavourable.  south=mList.get(homeIndex)._SOUTH;
        HomeDescriptionFavourable.  southEast=mList.get(homeIndex)._SOUTHEAST;
     
    
       // Code 0 gives green and 1 red, both at alpha 130; any other code, neutral included, gives
       // alpha 0 so the sector is fully transparent. The same rule repeats for each outer
       // direction below.
       if(northWest==0)
        {
        	northWestColor=Color.GREEN;
        	northWestAlpha=130;
        }
        else if(northWest==1)
        {
        	northWestColor=Color.RED;
        	northWestAlpha=130;
        }
        else
        {
        	northWestColor=Color.GREEN;
        	northWestAlpha=0;
        }
       
        if(north==0)
        {
        	northColor=Color.GREEN;
        	northAlpha=130;
        }
        else if(north==1)
        {
        	northColor=Color.RED;
        	northAlpha=130;
        }
        else
        {
        	northColor=Color.GREEN;
        	northAlpha=0;
        }
    
        if(northEast==0)
        {
        	northEastColor=Color.GREEN;
        	northEastAlpha=130;
        }
        else if(northEast==1)
        {
        	northEastColor=Color.RED;
        	northEastAlpha=130;
        }
        else
        {
        	northEastColor=Color.GREEN;
        	northEastAlpha=0;
        }
       
       
        
        if(west==0)
        {
        	westColor=Color.GREEN;
        	westAlpha=130;
        }
        else if(west==1)
        {
        	westColor=Color.RED;
        	westAlpha=130;
        }
        else
        {
        	westColor=Color.GREEN;
        	westAlpha=0;
        }
    
   
     
        // The centre differs: a code other than 0 or 1 sets a fixed colour constant and leaves
        // centerAlpha as it was; updateText applies only centerColor, to the inner circle.
        if(centre==0)
        {
        	centerColor=Color.GREEN;
        	centerAlpha=130;
        }
        else if(centre==1)
        {
        	centerColor=Color.RED;
        	centerAlpha=130;
        }
        else
        {
        	centerColor=-1911374;
        }
       
      
   
      
        if(east==0)
        {
        	eastColor=Color.GREEN;
        	eastAlpha=130;
        }
        else if(east==1)
        {
        	eastColor=Color.RED;
        	eastAlpha=130;
        }
        else
        {
        	eastColor=Color.GREEN;
        	eastAlpha=0;
        }
       
     
 
      
        if(southWest==0)
        {
        	southWestColor=Color.GREEN;
        	southWestAlpha=130;
        }
        else if(southWest==1)
        {
        	southWestColor=Color.RED;
        	southWestAlpha=130;
        }
        else
        {
        	southWestColor=Color.GREEN;
        	southWestAlpha=0;
        }
    
    
     
        
        
        if(south==0)
        {
        	southColor=Color.GREEN;
        	southAlpha=130;
        }
        else if(south==1)
        {
        	southColor=Color.RED;
        	southAlpha=130;
        }
        else
        {
        	southColor=Color.GREEN;
        	southAlpha=0;
        }
     
       
   
        if(southEast==0)
        {
        	southEastColor=Color.GREEN;
        	southEastAlpha=130;
        }
        else if(southEast==1)
        {
        	southEastColor=Color.RED;
        	southEastAlpha=130;
        }
        else
        {
        	southEastColor=Color.GREEN;
        	southEastAlpha=0;
        }
     

		return mRelativeLayout;
	}
	

	


	@Override
	public void onSensorChanged(SensorEvent event) {
		// updateText runs on every event, whatever its sensor type, and depends on compassText and
		// directImage having been set by onCreateView.
		super.onSensorChanged(event);
		if ((event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
				|| (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)) {
			if (compassView != null) {
				// postInvalidate requests a redraw from any thread, not only the UI thread.
				compassView.postInvalidate();
			}
		}
		updateText(GlobalData.getBearing());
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
		// Removes the legacy listener here as well as in onPause.
		mSensorManager.unregisterListener(mListener);
		Log.i("", "onStop()");
		
	}

	@Override
	public void onResume() {
		super.onResume();

		Log.i("", "onResume()");

		// SENSOR_DELAY_GAME asks for frequent updates; the listener stays registered until
		// onPause.
		mSensorManager.registerListener(mListener,
				SensorManager.SENSOR_ORIENTATION,
				SensorManager.SENSOR_DELAY_GAME);
		// Each acquire here is matched by the release in onPause, so the screen is held on only
		// while the fragment is resumed.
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

	// Colours the compass sectors and shows whether the direction of the
	// current heading (one of 16 sectors of 22.5 degrees) is favourable.
	private static void updateText(float heading) {
		// Truncates toward zero into 22.5 degree sectors: 350 gives 15, 30 gives 1 and -10 gives
		// 0; 360 gives 16, which matches no rule below.
		int direction = (int) (heading / 22.5f);
		// Stays empty when no rule matches; the final setText then clears the label while the
		// image keeps its last resource.
		String headingStr = "";
	
		// Sector colours are reapplied on every call, so codes set in onCreateView take effect on
		// the next sensor event.
		CompassView._NorthWestPoint.setColor(northWestColor);
		CompassView._NorthWestPoint.setAlpha(northWestAlpha);
	
		CompassView._NorthPoint.setColor(northColor);
		CompassView._NorthPoint.setAlpha(northAlpha);
		
		CompassView._NorthEastPoint.setColor(northEastColor);
		CompassView._NorthEastPoint.setAlpha(northEastAlpha);
		
		CompassView._EastArcPoint.setColor(eastColor);
		CompassView._EastArcPoint.setAlpha(eastAlpha);

		CompassView._SouthEastPoint.setColor(southEastColor);
		CompassView._SouthEastPoint.setAlpha(southEastAlpha);
		
		CompassView._SouthPoint.setColor(southColor);
		CompassView._SouthPoint.setAlpha(southAlpha);
		
		CompassView._SouthWestPoint.setColor(southWestColor);
		CompassView._SouthWestPoint.setAlpha(southWestAlpha);
		
		CompassView._WestPoint.setColor(westColor);
		CompassView._WestPoint.setAlpha(westAlpha);
		
		
		// Sectors 15 and 0 form north and test the north code first; the northWest rules here are
		// reached only when north holds some other code, such as the starting 3.
		if((direction==15||direction==0)&&north==0) 
		{
			headingStr=FAV;
			compassText.setText(headingStr);
			directImage.setImageResource(R.drawable.favourable);
		}
		else
		if((direction==15||direction==0)&&north==1) 
		{
			headingStr=UnFAV;
			compassText.setText(headingStr);
			directImage.setImageResource(R.drawable.unfavourable);
		}
		else if((direction==15||direction==0)&&north==2) 
		{
			headingStr=NEUT;
			compassText.setText(headingStr);
			directImage.setImageResource(R.drawable.normal);
		}
		else if((direction==15||direction==0)&&northWest==0) 
		{
			headingStr=FAV;
			compassText.setText(headingStr);
			directImage.setImageResource(R.drawable.favourable);
		}
		else if((direction==15||direction==0)&&northWest==1) 
		{
			headingStr=UnFAV;
			compassText.setText(headingStr);
			directImage.setImageResource(R.drawable.unfavourable);
		} 
		else if((direction==15||direction==0)&&northWest==2) 
		{
			headingStr=NEUT;
			compassText.setText(headingStr);
			directImage.setImageResource(R.drawable.normal);
		}
		 
		 else if((direction==1||direction==2)&&northEast==0) 
			{
				headingStr=FAV;
				compassText.setText(headingStr);
				directImage.setImageResource(R.drawable.favourable);
			}
			else
			if((direction==1||direction==2)&&northEast==1) 
			{
				headingStr=UnFAV;
				compassText.setText(headingStr);
				directImage.setImageResource(R.drawable.unfavourable);
			}
			else if((direction==1||direction==2)&&northEast==2) 
			{
				headingStr=NEUT;
				compassText.setText(headingStr);
				directImage.setImageResource(R.drawable.normal);
			}	 
			 else if((direction==3||direction==4)&&east==0) 
				{
					headingStr=FAV;
					compassText.setText(headingStr);
					directImage.setImageResource(R.drawable.favourable);
				}
				else
				if((direction==3||direction==4)&&east==1) 
				{
					headingStr=UnFAV;
					compassText.setText(headingStr);
					directImage.setImageResource(R.drawable.unfavourable);
				}
				else if((direction==3||direction==4)&&east==2) 
				{
					headingStr=NEUT;
					compassText.setText(headingStr);
					directImage.setImageResource(R.drawable.normal);
				}

				 else if((direction==5||direction==6)&&southEast==0) 
					{
						headingStr=FAV;
						compassText.setText(headingStr);
						directImage.setImageResource(R.drawable.favourable);
					}
					else
					if((direction==5||direction==6)&&southEast==1) 
					{
						headingStr=UnFAV;
						compassText.setText(headingStr);
						directImage.setImageResource(R.drawable.unfavourable);
					}
					else if((direction==5||direction==6)&&southEast==2) 
					{
						headingStr=NEUT;
						compassText.setText(headingStr);
						directImage.setImageResource(R.drawable.normal);
					}

					 else if((direction==7||direction==8)&&south==0) 
						{
							headingStr=FAV;
							compassText.setText(headingStr);
							directImage.setImageResource(R.drawable.favourable);
						}
						else
						if((direction==7||direction==8)&&south==1) 
						{
							headingStr=UnFAV;
							compassText.setText(headingStr);
							directImage.setImageResource(R.drawable.unfavourable);
						}
						else if((direction==7||direction==8)&&south==2) 
						{
							headingStr=NEUT;
							compassText.setText(headingStr);
							directImage.setImageResource(R.drawable.normal);
						}

						 else if((direction==9||direction==10)&&southWest==0) 
							{
								headingStr=FAV;
								compassText.setText(headingStr);
								directImage.setImageResource(R.drawable.favourable);
							}
							else
							if((direction==9||direction==10)&&southWest==1) 
							{
								headingStr=UnFAV;
								compassText.setText(headingStr);
								directImage.setImageResource(R.drawable.unfavourable);
							}
							else if((direction==9||direction==10)&&southWest==2) 
							{
								headingStr=NEUT;
								compassText.setText(headingStr);
								directImage.setImageResource(R.drawable.normal);
							}

							 else if((direction==11||direction==12)&&west==0) 
								{
									headingStr=FAV;
									compassText.setText(headingStr);
									directImage.setImageResource(R.drawable.favourable);
								}
								else
								if((direction==11||direction==12)&&west==1) 
								{
									headingStr=UnFAV;
									compassText.setText(headingStr);
									directImage.setImageResource(R.drawable.unfavourable);
								}
								else if((direction==11||direction==12)&&west==2) 
								{
									headingStr=NEUT;
									compassText.setText(headingStr);
									directImage.setImageResource(R.drawable.normal);
								}
								 
								 else if((direction==13||direction==14)&&northWest==0) 
									{
										headingStr=FAV;
										compassText.setText(headingStr);
										directImage.setImageResource(R.drawable.favourable);
									}
									else
									if((direction==13||direction==14)&&northWest==1) 
									{
										headingStr=UnFAV;
										compassText.setText(headingStr);
										directImage.setImageResource(R.drawable.unfavourable);
									}
									else if((direction==13||direction==14)&&northWest==2) 
									{
										headingStr=NEUT;
										compassText.setText(headingStr);
										directImage.setImageResource(R.drawable.normal);
									}							

										 
										 
										 
		// Any exception from setting the inner circle colour is printed and ignored, so the label
		// below is still set.
		try
		{
			CompassView._InnerCirclePaint.setColor(centerColor);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		// Sets the label again after the branches; when none matched this writes the empty string.
		compassText.setText(headingStr);

	}
}
