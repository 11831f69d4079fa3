/*
 * Menu handling for the inner pager activities, the same as in BaseSampleStdirActivity. The
 * options menu comes from R.menu.disclamer_menu, and each selected item's id goes to
 * MenuListner.onOptionItemSelected. Subclasses fill the TestFragmentStdirInnerAdapter, pager and
 * indicator fields.
 */
package com.pelmebex.standir;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.MenuListner;
import com.viewpagerindicator.TitlePageIndicatorNested;

import java.util.Random;

public abstract class BaseSampleStdirInnerActivity extends FragmentActivity{
	private static final Random RANDOM = new Random();
	TestFragmentStdirInnerAdapter mAdapter;
	ViewPager mPager;
	TitlePageIndicatorNested mIndicator;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// Returning true lets the inflated menu be displayed.
		menuInflater.inflate(R.menu.disclamer_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuListner.onOptionItemSelected(BaseSampleStdirInnerActivity.this, item.getItemId());
	}
}
