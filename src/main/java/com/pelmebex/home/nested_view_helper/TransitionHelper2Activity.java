/*
 * Shows the office detail pager for one row of the office list. onCreate reads the row index from
 * the intent and takes the row's name from CommonOfficeListViewAdapter's static list. It then
 * looks up that name's description and forum URL and hands them, the shortened title and the scale
 * to the adapter before binding the pager and the indicator. The back key is offered to the forum
 * page first.
 */
package com.pelmebex.home.nested_view_helper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.office.CommonOfficeListViewAdapter;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.database.VastuDataBaseHandler;
import com.viewpagerindicator.TitlePageIndicatorNested;

import java.util.ArrayList;

public class TransitionHelper2Activity extends BaseSampleOfficeActivity {
	ArrayList<TypeCompassModel> mList = null;
	public static String     TypeID ;
	public static int        ListItemID ;
	public static VastuDataBaseHandler     _VastuDataBaseHandler   ;
	public static Context     appContext  ;
	private String            decriptionStr 	;
	private String 			  forumURL;
	private DBFetchEngine     mDBDbFetchEngine  ;
	private double             _dimfactor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		
		/**
		* Image Initialisation 
		*/
           
		
		
		setContentView(R.layout.home_nested_view);
		appContext = getApplicationContext();
		
		/**
		 * Data Initialisation
		 */
		Bundle bundle = getIntent().getExtras();
		 // Must be a valid index into the office list, or get() throws below.
		 ListItemID  = bundle.getInt("_LIST_ID");
		_dimfactor = bundle.getDouble("DIFFACTOR");
		mAdapter = new TestTitleFragmentOfficeAdapter(getSupportFragmentManager());

		// Shares the office list adapter's static list, so that list must already be filled.
		mList = CommonOfficeListViewAdapter._mList; //Keep only Office Type
		String listName = mList.get(ListItemID)._NAME; // Main Pointer to List

		mDBDbFetchEngine = new DBFetchEngine();
		decriptionStr   = mDBDbFetchEngine.fetchDescriptionForAll(mList.get(ListItemID)._NAME);
		forumURL        = mDBDbFetchEngine.fetchForumUrlFor(mList.get(ListItemID)._NAME);
		
		
		//  set list name into view paging tab 
		if(listName.length() > 11)
		{
		   // Names over 11 characters become 10 characters plus "..."; a 15-character name becomes
		   // 13 characters, while an 11-character name is kept whole.
		   String shortName = listName.substring(0, 10) +"...";
		   mAdapter.setListName(shortName);
		}
		else 
		{
		  mAdapter.setListName(listName);
		}
		// Also sets CompassView.mFixer through the adapter.
		mAdapter.setDimfact(_dimfactor);
		// set others data
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// With three pages, a limit of 4 keeps every page alive once it is created.
		mPager.setOffscreenPageLimit(4); // numeric value will provide 4 pages without selecting
		mAdapter.setDescription(decriptionStr);
		mAdapter.setForumUrl(forumURL);
		// Bind the title indicator to the adapter
		mIndicator = (TitlePageIndicatorNested)findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
         
		
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Paired with activityStart in onStart.
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // If the forum page consumes the back press, the activity stays open; otherwise it
	    // finishes and the key still goes to super.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
	       
	        if(mAdapter != null)
	        {
	          if(!mAdapter.onBackPressed())
	          {
	        	  this.finish();
	          }
	          else
	          {
	        	 
	             return true;
	          }
	        }
	        else
	        {
	        	 this.finish();
	        }
	    }

	    return super.onKeyDown(keyCode, event);
	}
	

}
