/*
 * Adds tab titles to the home adapter, read from the shared static _CONTENT array.
 */
package com.pelmebex.home.nested_view_helper;

import android.support.v4.app.FragmentManager;

class TestTitleFragmentHomeAdapter extends TestFragmentHomeAdapter {
	public TestTitleFragmentHomeAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return _CONTENT[position % _CONTENT.length];
	}
	
}
