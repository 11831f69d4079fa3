/*
 * Base for the home detail screens: it holds the pager, the adapter and the indicator for
 * subclasses to assign, and sends every options-menu choice to MenuListner.
 */
package com.pelmebex.home.nested_view_helper;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.MenuListner;
import com.viewpagerindicator.TitlePageIndicatorNested;

import java.util.Random;

@SuppressWarnings("deprecation")
public abstract class BaseSampleHomeActivity extends FragmentActivity {

	private static final Random RANDOM = new Random();

	/**
	 * Package-private and null until a subclass assigns it in onCreate.
	 */
	TestFragmentHomeAdapter mAdapter;

	ViewPager mPager;

	TitlePageIndicatorNested mIndicator;

	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.disclamer_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return MenuListner.onOptionItemSelected(this,item.getItemId());
	}
}
