/*
 * Screen that opens a titled, swipeable pager for one item named in the launching intent. onCreate
 * reads the "Name" and "DIMFACT" extras and hands a display name, the full name and the scale
 * factor to a TestTitleFragmentStdirInnerAdapter. It then binds the pager and its title indicator
 * to that adapter. onStart and onStop report the screen's visible span to EasyTracker.
 */
package com.pelmebex.standir;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.google.analytics.tracking.android.EasyTracker;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.database.VastuDataBaseHandler;
import com.viewpagerindicator.TitlePageIndicatorNested;

import java.util.ArrayList;

public class TransitionHelperStdirActivity extends BaseSampleStdirInnerActivity {

	public static String TypeID;
	public static VastuDataBaseHandler _VastuDataBaseHandler;
	public static String ItemName;
	ArrayList<TypeCompassModel> mList = null;
	private double dimFact;

	public static Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_nested_view);
		// appContext holds the application context, which outlives this activity, for static
		// access from elsewhere.
		appContext = getApplicationContext();

		Bundle extras = getIntent().getExtras();
		ItemName = extras.getString("Name");
		dimFact = extras.getDouble("DIMFACT");

		mAdapter = new TestTitleFragmentStdirInnerAdapter(
				getSupportFragmentManager());
		// Names of 12 or more characters are shown as their first 10 plus "...", so a 14-character
		// name becomes 13 characters; a name of exactly 11 is kept whole.
		if (ItemName.length()>11) {
			String _str = ItemName.substring(0,10);
			_str = _str +"...";
			mAdapter.setListName(_str);
		}else{
		mAdapter.setListName(ItemName);
		}
		mAdapter.setItem(ItemName);
		mAdapter.setDimfact(dimFact);
		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);

		mIndicator = (TitlePageIndicatorNested) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

}
