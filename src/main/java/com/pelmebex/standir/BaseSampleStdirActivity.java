/*
 * Shared base for activities that page through standard-direction fragments. It supplies the
 * options menu from R.menu.disclamer_menu and passes each selected item's id to
 * MenuListner.onOptionItemSelected. Subclasses fill the adapter, pager and indicator fields.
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

public abstract class BaseSampleStdirActivity extends FragmentActivity{
	private static final Random RANDOM = new Random();
	TestFragmentStdirAdapter mAdapter;
	ViewPager mPager;
	TitlePageIndicatorNested mIndicator;
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.disclamer_menu, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The boolean from MenuListner tells the framework whether the item was handled.
		return MenuListner.onOptionItemSelected(BaseSampleStdirActivity.this, item.getItemId());
	}
}
