package com.pelmebex.standir;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdView;
import com.pelmebex.vastu.R;
import com.viewpagerindicator.TitlePageIndicatorNested;

public class TransitionStdirHelperActivity extends BaseSampleStdirActivity {

	private RelativeLayout adLayout;
	private AdView adView;
	/**
	 * Static, so it keeps the last direction across instances; "123" lasts only until the first
	 * onCreate.
	 */
	public static String _position = "123";
	private double _dimfact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Context mContext =  getApplicationContext();
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = mInflater.inflate(R.layout.stdir_nested_view, null);
		LinearLayout _LinearLayout = (LinearLayout) mView.findViewById(R.id.stdir_nested_view_id);
		
		setContentView(mView);


		Bundle Extr = getIntent().getExtras();
		// POSITION 0-8 maps row by row onto a 3x3 compass grid, northWest to southEast; any other
		// value leaves _position as it was.
		int getPos = Extr.getInt("POSITION");
		// This screen reads the lower-case "dimfact" key, unlike "DIMFACT" in the inner activity.
		_dimfact = Extr.getDouble("dimfact");
		if (getPos == 0) {
			_position = "northWest";
		} else if (getPos == 1) {
			_position = "north";
		} else if (getPos == 2) {
			_position = "northEast";
		} else if (getPos == 3) {
			_position = "west";
		} else if (getPos == 4) {
			_position = "center";
		} else if (getPos == 5) {
			_position = "east";
		} else if (getPos == 6) {
			_position = "southWest";
		} else if (getPos == 7) {
			_position = "south";
		} else if (getPos == 8) {
			_position = "southEast";
		}

		// The adapter gets the direction both through its constructor and through
		// setDirecListName.
		mAdapter = new TestTitleFragmentStdirAdapter(
				getSupportFragmentManager(), _position);
		((TestTitleFragmentStdirAdapter) mAdapter)
				.setDirecListName(_position);
		((TestTitleFragmentStdirAdapter) mAdapter).setFixture(_dimfact);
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
