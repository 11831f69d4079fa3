package com.pelmebex.home.nested_view_helper;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.home.CommonHomeListViewAdapter;
import com.pelmebex.office.CommonOfficeListViewAdapter;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.database.VastuDataBaseHandler;
import com.viewpagerindicator.TitlePageIndicatorNested;

import java.util.ArrayList;

/**
 * Shows the detail pager for one row of either the home list or the office list. onCreate reads
 * the row index, the _TYPE and the scale from the intent, then picks the static list of the
 * matching list adapter. It takes that row's name, fetches its description and forum URL, and
 * gives them, the shortened name and the scale to the adapter before binding the pager and the
 * indicator. The back key is offered to the forum page first.
 */
public class TransitionHelperActivity extends BaseSampleHomeActivity {
	ArrayList<TypeCompassModel>  mList 					= null;
	
	public static int            ListItemID ;
	public static VastuDataBaseHandler     _VastuDataBaseHandler   ;
	public static Context        appContext  ;
	public static String         decriptionStr 	;
	public static String         TypeID ;
	
	private DBFetchEngine        mDBDbFetchEngine  ;
	private double               _dimfactor;
	private RelativeLayout       adLayout;
	private AdView               adView;
	
	public static double         _HomeInnerTitle;
	public static double         _addFixtireHight;
	public static int           mSelcetor ;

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
		// Static, so it stays the last shown row's index after this screen closes.
		ListItemID  = bundle.getInt("_LIST_ID");
		// Only "Office" selects the office list; any other value, such as HomeMenu's "Home", uses
		// the home list. A missing _TYPE throws at equals.
		TypeID  = bundle.getString("_TYPE");
		_dimfactor = bundle.getDouble("DIFFACTOR");
		System.out.println("%%%%%%%%%%%#####$$$"+ListItemID);

		mAdapter = new TestTitleFragmentHomeAdapter(getSupportFragmentManager());
		if(TypeID.equals("Office"))
			mList =CommonOfficeListViewAdapter._mList;
		else
			mList = CommonHomeListViewAdapter._mList; //Keep only Home Type

		mDBDbFetchEngine = new DBFetchEngine();
		// Description and forum URL are both looked up by the row's name.
		decriptionStr   = mDBDbFetchEngine.fetchDescriptionForAll(mList.get(ListItemID)._NAME);

		//  set list name into view paging tab 
		if(mList.get(ListItemID)._NAME.length() > 11)
		{
			// Keeps 11 characters plus "...", one more than the office screen keeps; an
			// 11-character name is kept whole.
			mAdapter.setListName((mList.get(ListItemID)._NAME.substring(0, 11)) +"...");
		}
		else 
		{
			mAdapter.setListName(mList.get(ListItemID)._NAME);
		}
		mAdapter.setDescription(decriptionStr);
		String forumURL = mDBDbFetchEngine.fetchForumUrlFor(mList.get(ListItemID)._NAME);
		mAdapter.setForumUrl(forumURL);
		// Also sets CompassView.mFixer through the adapter.
		mAdapter.setDimfact(_dimfactor);
		// set others data
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// With three pages, a limit of 4 keeps every page alive once it is created.
		mPager.setOffscreenPageLimit(4); // numeric value will provide 4 pages without selecting
		


		// Bind the title indicator to the adapter
        mIndicator = (TitlePageIndicatorNested)findViewById(R.id.indicator);
        // Unlike the office screen, this indicator also receives the scale.
        mIndicator.setViewPager(mPager,_dimfactor);
		
		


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
