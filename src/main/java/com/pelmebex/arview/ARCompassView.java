/*
 * An activity that shows a live camera preview behind a grid of home or office items and recolours
 * those items as the compass bearing changes. onCreate loads two lists from DBFetchEngine, type 0
 * for home and type 1 for office, and shows the home list first. A button swaps between the lists,
 * and each swap also replaces the item click listener. Each sensor event runs updateTile with the
 * bearing from GlobalData. That method reads mMenuDataShown, so this field must always name the
 * list the adapter holds. Tapping an item stores it in the static mDataMOdel, releases the preview
 * camera and opens ARCaptureScreen.
 */
package com.pelmebex.arview;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.zenbetra.compass.SensorsActivity;
import com.zenbetra.compass.data.GlobalData;
import com.pelmebex.checkvastu.CheckVastu;
import com.pelmebex.common.Util;
import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;

import java.util.ArrayList;

/**
 * Camera preview with a grid of home/office items coloured by the current compass direction.
 */
public class ARCompassView extends SensorsActivity {
	/**
	 * Request code used only by the office click listener that the typeListener == 1 branch
	 * installs. onActivityResult looks at the result code alone.
	 */
	private static final int GET_CODE = 0;
	private static final String TAG = "CameraDemo";
	public static  SensorManager mSensorManager;
    public static Preview preview;
    /**
     * Starts as {0.1, 0, 0, 0}. mListener later replaces it with whatever array the sensor
     * callback passes, by reference and not by copy.
     */
    public static  float[] mValues = {0.1f,0,0,0};
    private Sensor mMagneticSensor;
    Camera camera;
    private GridView gridView;
    private ArrayList<TypeCompassModel> mMenuDataOffice;

    ImageButton buttonClick;
	private static RelativeLayout mView;
	private TextView bearingText, mDirText;
	private static ViewGroup gridChild;
	/**
	 * Public and static, so it holds the last tapped entry after this activity has started
	 * ARCaptureScreen.
	 */
	public static TypeCompassModel mDataMOdel;
	private ArrayList<TypeCompassModel> mMenuDataHOme;
	/** The list the grid shows, home or office; updateTile colours the tiles from it. */
	private ArrayList<TypeCompassModel> mMenuDataShown;
	/**
	 * Passed to fetchTypeList to get the home list. The office list is fetched with the literal 1.
	 */
	private int	mMenuValue = 0;
	private static PowerManager.WakeLock wakeLock=null;
	private static View  compassView =null;
	/**
	 * Used only after the first button press: 0 means the next press shows home, and 1 means it
	 * shows office.
	 */
	private int typeListener = 0;
	/**
	 * True until the first button press. That first press always switches to office, whichever
	 * list is showing.
	 */
	private boolean status = true;
	
	  public final SensorListener mListener = new SensorListener() {
	        @Override
	        public void onSensorChanged (int sensor, float[] values){
	            mValues = values;
	        }

	        @Override
	        public void onAccuracyChanged (int sensor, int accuracy){}
	    };
	    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.ar_main);
        preview = new Preview(this);
        
        PowerManager pm = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
		
		gridView = (GridView) findViewById(R.id.ar_grid);
		
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);	
		mMagneticSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// With no magnetic sensor, a dialog is shown but setup still goes on. The grid then stays
		// at whatever bearing GlobalData reports.
		if (mMagneticSensor == null) {
			Util.getCompassDialogue(this);
		}
		DBFetchEngine mDBFetchEngine = new DBFetchEngine();
    	mMenuDataHOme = mDBFetchEngine.fetchTypeList(mMenuValue);
    	mMenuDataOffice = mDBFetchEngine.fetchTypeList(1);
		
		mView = (RelativeLayout) findViewById(R.id.preview);
		mView.addView(preview);
		
		bearingText = (TextView)findViewById(R.id.id);
		final TextView text = (TextView)findViewById(R.id.home_Menu_title);  
		// The size scales with the screen factor and an integer resource. For example, mdimfactor
		// 1.5 and a resource value of 1 give 40 × 1.5 × 1 = 60.
		text.setTextSize((float)(40*CheckVastu.mdimfactor)*getResources().getInteger(R.integer.whatIsVastuTitle));
		mDirText = (TextView)findViewById(R.id.dirId);
		
		buttonClick = (ImageButton) findViewById(R.id.buttonClick);
		// Trace of the presses: the first shows office and sets status false and typeListener 0.
		// The second shows home and sets typeListener 1, and the third shows office again. From
		// there it alternates. Each branch sets mMenuDataShown before the adapter so updateTile
		// reads the same list the grid shows.
		buttonClick.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(status){
						mMenuDataShown = mMenuDataOffice;
						gridView.setAdapter(new ARCompassViewAdapter(ARCompassView.this, mMenuDataOffice, CheckVastu.mdimfactor,GlobalData.getBearing()));
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,	View view, int position, long id) {
								// The preview is released in this order: clear the frame callback,
								// stop the preview, release, then null the reference. This frees
								// the camera before ARCaptureScreen starts, and no frame callback
								// is left pointing at a released camera.
								mDataMOdel = mMenuDataOffice.get(position);
								Log.d(TAG, "Stopping preview in SurfaceDestroyed().");
								preview.camera.setPreviewCallback(null);
								preview.camera.stopPreview(); 
								preview.camera.release();
								preview.camera= null;
								Intent mIntent = new Intent(ARCompassView.this, ARCaptureScreen.class);
								startActivity(mIntent);
							}
						});
						text.setText("office");
						buttonClick.setBackgroundDrawable(getResources().getDrawable(R.drawable.home));
						typeListener = 0;
						status = false;
				}else{
					if(typeListener == 0){
						mMenuDataShown = mMenuDataHOme;
						gridView.setAdapter(new ARCompassViewAdapter(ARCompassView.this, mMenuDataHOme, CheckVastu.mdimfactor, GlobalData.getBearing()));
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent,	View view, int position, long id) {
								mDataMOdel = mMenuDataHOme.get(position);
								Log.d(TAG, "Stopping preview in SurfaceDestroyed().");
								preview.camera.setPreviewCallback(null);
								preview.camera.stopPreview(); 
								preview.camera.release();
								preview.camera= null;
								Intent mIntent = new Intent(ARCompassView.this, ARCaptureScreen.class);
								startActivity(mIntent);
							}
						});
						text.setText("home");
						buttonClick.setBackgroundDrawable(getResources().getDrawable(R.drawable.office));
						typeListener = 1;
						}else
							if(typeListener == 1){
								mMenuDataShown = mMenuDataOffice;
								gridView.setAdapter(new ARCompassViewAdapter(ARCompassView.this, mMenuDataOffice, CheckVastu.mdimfactor,GlobalData.getBearing()));
								gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> parent,	View view, int position, long id) {
										mDataMOdel = mMenuDataOffice.get(position);
										Log.d(TAG, "Stopping preview in SurfaceDestroyed().");
										preview.camera.setPreviewCallback(null);
										preview.camera.stopPreview(); 
										preview.camera.release();
										preview.camera= null;
										Intent mIntent = new Intent(ARCompassView.this, ARCaptureScreen.class);
										// Unlike the other listeners, this one starts the screen
										// for a result, so onActivityResult only runs for launches
										// made from this office grid.
										startActivityForResult(mIntent, GET_CODE);
									}
								});
								text.setText("office");
								buttonClick.setBackgroundDrawable(getResources().getDrawable(R.drawable.home));
								typeListener = 0;
							}
				}
				
			}
		});
		
		// If this were skipped or pointed at another list, updateTile would read the wrong
		// entries' direction fields. It could also index past that list's size.
		mMenuDataShown = mMenuDataHOme;
		gridView.setAdapter(new ARCompassViewAdapter(this, mMenuDataHOme, CheckVastu.mdimfactor, GlobalData.getBearing()));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent,	View view, int position, long id) {
				mDataMOdel = mMenuDataHOme.get(position);
				Log.d(TAG, "Stopping preview in SurfaceDestroyed().");
				preview.camera.setPreviewCallback(null);
				preview.camera.stopPreview(); 
				preview.camera.release();
				preview.camera= null;
				Intent mIntent = new Intent(ARCompassView.this, ARCaptureScreen.class);
				startActivity(mIntent);
			}
		});
		
		System.out.println("gridView.getChildCount() : "+gridView.getChildCount());
		
        Log.d(TAG, "onCreate'd");
    }  
    
    Camera.ShutterCallback shutterCallback = new Camera.ShutterCallback() {
        public void onShutter() {
            Log.d(TAG, "onShutter'd");
        }
    };
    /**
     * Makes onBackPressed release the camera at most once.
     */
    private boolean mChecker = true;
    
    @Override
	public void onSensorChanged(SensorEvent event) {
		// The parent class handles the event first. GlobalData.getBearing is then read fresh, on
		// every event of any sensor type.
		super.onSensorChanged(event);
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER || event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			if(compassView != null)
				compassView.postInvalidate();
		}
		updateTile(GlobalData.getBearing());
	}
    /**
     * Maps the bearing to one of eight directions and recolours each visible grid child from that
     * direction's field in mMenuDataShown, the list the grid shows. Code 0 makes the child
     * visible and green, 1 visible and red, and 2 invisible. Any other value leaves the child as
     * it was.
     */
    private void updateTile(float bearing) {
    			String label, direction;
    			// Splits the circle into 16 slices of 22.5°. For example, 50° gives 2.22, which
    			// truncates to 2 (NE), and 350° gives 15.55, which truncates to 15 (N). Each
    			// direction below takes two adjacent slices, so NE covers 22.5° up to 67.5°.
    			int sector = (int)(bearing/22.5f);
    			
    			if(sector==15||sector==0){
    				direction = "N";
    				// Only children that exist right now are visited, and child i is paired with
    				// list entry i.
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._NORTH == 0){
    						gridChild.setVisibility(View.VISIBLE);
    						gridChild.setBackgroundColor(0xFF008100);
    					}else
    						if(mMenuDataShown.get(i)._NORTH == 1){
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._NORTH == 2){
    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("N");
    			}else if(sector==1||sector==2){
    				direction = "NE";
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._NORTHEAST == 0){
    						gridChild.setVisibility(View.VISIBLE);
    						gridChild.setBackgroundColor(0xFF008100);
    					}else
    						if(mMenuDataShown.get(i)._NORTHEAST == 1){
    							gridChild.setBackgroundColor(0xFF14FA2F);
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._NORTHEAST == 2){
    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("NE");
    			}else if(sector==3||sector==4){
    				direction = "E";
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._EAST == 0){
    						gridChild.setBackgroundColor(0xFF008100);
    						gridChild.setVisibility(View.VISIBLE);
    					}else
    						if(mMenuDataShown.get(i)._EAST == 1){
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._EAST == 2){
    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("E");
    			}else if(sector==5||sector==6){
    				direction = "SE";
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._SOUTHEAST == 0){
    						gridChild.setBackgroundColor(0xFF008100);
    						gridChild.setVisibility(View.VISIBLE);
    					}else
    						if(mMenuDataShown.get(i)._SOUTHEAST == 1){
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._SOUTHEAST == 2){
    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("SE");
    			}else if(sector==7||sector==8){
    				direction = "S";
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._SOUTH == 0){
    						gridChild.setBackgroundColor(0xFF008100);
    						gridChild.setVisibility(View.VISIBLE);
    					}else
    						if(mMenuDataShown.get(i)._SOUTH == 1){
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._SOUTH == 2){

    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("S");
    			}else if(sector==9||sector==10){
    				direction = "SW";
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._SOUTHWEST == 0){
    						gridChild.setVisibility(View.VISIBLE);
    						gridChild.setBackgroundColor(0xFF008100);
    					}else
    						if(mMenuDataShown.get(i)._SOUTHWEST == 1){
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._SOUTHWEST == 2){
    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("SW");
    			}else if(sector==11||sector==12){
    				direction = "W";
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._WEST == 0){
    						gridChild.setBackgroundColor(0xFF008100);
    						gridChild.setVisibility(View.VISIBLE);
    					}else
    						if(mMenuDataShown.get(i)._WEST == 1){
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._WEST == 2){
    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("W");
    			}else if(sector==13||sector==14){
    				direction = "NW";
    				int mCount = gridView.getChildCount();
    				for(int i=0 ; i<mCount; i++){
    					gridChild = (ViewGroup)gridView.getChildAt(i);
    					if(mMenuDataShown.get(i)._NORTHWEST == 0){
    						gridChild.setBackgroundColor(0xFF008100);
    						gridChild.setVisibility(View.VISIBLE);
    					}else
    						if(mMenuDataShown.get(i)._NORTHWEST == 1){
    							gridChild.setVisibility(View.VISIBLE);
    							gridChild.setBackgroundColor(0xFFFE0000);
    						}else
    							if(mMenuDataShown.get(i)._NORTHWEST == 2){
    								gridChild.setVisibility(View.INVISIBLE);
    							}
    				}
    				mDirText.setText("NW");
    			}else{
    				direction = "";
    			}
    	// The bearing is truncated for display. For example, 50.7 gives "50° NE".
    	label = String.valueOf((int)bearing) + "° " + direction;
    	bearingText.setText(label);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override
	public void onStart() {
		super.onStart();
		// Analytics tracking starts here and stops in onStop, so these two calls stay paired.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other result leaves the preview stopped. On RESULT_OK, the saved camera parameters
		// are applied again and the preview restarts.
		if(resultCode == RESULT_OK){
			preview.camera.setParameters(preview.mCameraParam);
			preview.camera.startPreview();
		}
	}
	 
		@Override
		public void onBackPressed() {
			// The parent's back handling runs before the camera is released. The mChecker guard
			// means a second back press won't try to release it again.
			super.onBackPressed();
			if (mChecker) {
				mChecker = false;
				preview.camera.stopPreview();           
				preview.camera.setPreviewCallback(null);
				preview.camera.release();
				preview.camera= null;
				finish();
			}
		}  
}
