/*
 * Home pager adapter that titles each page with its CONTENT name, wrapping the position by modulo.
 */
package com.pelmebex.vastu.component;

import android.support.v4.app.FragmentManager;

class TestTitleFragmentAdapter extends TestFragmentAdapter {
	public TestTitleFragmentAdapter(FragmentManager fm, double dimfactor) {
		super(fm, dimfactor);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return CONTENT[position % CONTENT.length];
	}
}
