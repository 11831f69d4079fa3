/*
 * Screen that opens the pager for one compass direction chosen on an earlier screen. onCreate
 * inflates the layout itself and turns the "POSITION" extra into a direction name. It then gives
 * that name and the "dimfact" scale to a TestTitleFragmentStdirAdapter, which feeds the pager and
 * its title indicator. The chosen name is kept in the public static _direction, so other code can
 * read it after this screen starts. onStart and onStop report the visible span to EasyTracker.
 */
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
	 * Holds "123" until a mapped position arrives; being static, it carries the last mapped
	 * direction from one launch into the next.
	 */
	public static String _direction = "123";
	private double _dimfact;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Context mContext =  getApplicationContext();
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = mInflater.inflate(R.layout.stdir_nested_view, null);
		LinearLayout _LinearLayout = (LinearLayout) mView.findViewById(R.id.stdir_nested_view_id);
		
		setContentView(mView);


		Bundle extras = getIntent().getExtras();
		// POSITION 0-8 maps row by row onto a 3x3 compass grid, northWest to southEast; any other
		// value leaves _direction as it was.
		int position = extras.getInt("POSITION");
		// Read with the lowercase key "dimfact", so the caller must store the scale factor under
		// exactly this key; a missing key gives 0.0.
		_dimfact = extras.getDouble("dimfact");
		if (position == 0) {
			_direction = "northWest";
		} else if (position == 1) {
			_direction = "north";
		} else if (position == 2) {
			_direction = "northEast";
		} else if (position == 3) {
			_direction = "west";
		} else if (position == 4) {
			_direction = "center";
		} else if (position == 5) {
			_direction = "east";
		} else if (position == 6) {
			_direction = "southWest";
		} else if (position == 7) {
			_direction = "south";
		} else if (position == 8) {
			_direction = "southEast";
		}

		mAdapter = new TestTitleFragmentStdirAdapter(
				getSupportFragmentManager(), _direction);
		mAdapter.setDirecListName(_direction);
		mAdapter.setDimfact(_dimfact);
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
