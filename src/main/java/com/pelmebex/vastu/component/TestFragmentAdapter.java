/*
 * Pager adapter for the home screen's six pages. getItem builds the fragment for each position and
 * passes the page name, the fixed value 9 and the display scale factor. getCount reports how many
 * pages the pager may show. The factor comes from the two-argument constructor, and the
 * one-argument constructor leaves it at 0.0.
 */
package com.pelmebex.vastu.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmebex.checkvastu.CheckVastu;
import com.pelmebex.forum.CommunityPages;
import com.pelmebex.home.nested_view_helper.DefaultFragment;
import com.pelmebex.standir.StandardDirection;
import com.pelmebex.vastu.douknow.DoYouKnow;
import com.pelmebex.vastu.home.VastuHome;
import com.pelmebex.vastu.what_is_vastu.WhatIsVastu;

class TestFragmentAdapter extends FragmentPagerAdapter {
	protected static final String[] CONTENT = new String[] { "do you know",
			"vastu", "vastu q & a", "check vastu", "standard directions",
			"what is vastu" };

	private int mCount = CONTENT.length;
	private double _dimfactor;
	public int _position = mCount;

	public TestFragmentAdapter(FragmentManager fm) {
		super(fm);
	}

	public TestFragmentAdapter(FragmentManager fm, double dimfactor) {
		super(fm);
		this._dimfactor = dimfactor;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment;
		if (position == 0) {
			fragment = DoYouKnow.newInstance(CONTENT[position
					% CONTENT.length], 9, _dimfactor);
		} else if (position == 1) {
			fragment = VastuHome.newInstance(CONTENT[position
					% CONTENT.length], 9, _dimfactor);
		} else if (position == 2) {
			fragment = CommunityPages.newInstance(
					CONTENT[position % CONTENT.length], 9, _dimfactor);
		} else if (position == 3) {
			fragment = CheckVastu.newInstance(
					CONTENT[position % CONTENT.length], 9, _dimfactor);
		}  else if (position == 4) {
			fragment = StandardDirection.newInstance(
					CONTENT[position % CONTENT.length], 9, _dimfactor);
		} else if (position == 5) {
			fragment = WhatIsVastu.newInstance(
					CONTENT[position % CONTENT.length], 9, _dimfactor);
		} else {
			fragment = DefaultFragment.newInstance(
					CONTENT[position % CONTENT.length], 9);
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return mCount;
	}

	public void setCount(int count) {
		// Counts outside 1 to 10 are ignored; an accepted count notifies the pager so it rebuilds
		// its pages.
		if (count > 0 && count <= 10) {
			mCount = count;
			notifyDataSetChanged();
		}
	}
}
