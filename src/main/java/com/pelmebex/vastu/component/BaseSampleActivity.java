/*
 * Base for pager activities: subclasses assign mAdapter, mPager and mIndicator, while each screen
 * gets the disclaimer options menu, whose selections MenuListner handles.
 */
package com.pelmebex.vastu.component;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import com.pelmebex.vastu.R;
import com.viewpagerindicator.PageIndicator;

import java.util.Random;

public abstract class BaseSampleActivity extends FragmentActivity {

	private static final Random RANDOM = new Random();

	TestFragmentAdapter mAdapter;

	ViewPager mPager;

	PageIndicator mIndicator;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.disclamer_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Returns false for item ids MenuListner does not recognise, so normal menu processing
		// continues.
		return MenuListner.onOptionItemSelected(this, item.getItemId());
	}

}
