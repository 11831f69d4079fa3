/*
 * Pager adapter whose page titles cycle through the inherited _CONTENT array, wrapping positions
 * past its end by modulo.
 */
package com.pelmebex.standir;

import android.support.v4.app.FragmentManager;

class TestTitleFragmentStdirInnerAdapter extends TestFragmentStdirInnerAdapter {

    public TestTitleFragmentStdirInnerAdapter(FragmentManager fm) {
        super(fm);
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
        return _CONTENT[position % _CONTENT.length];
    }
}
