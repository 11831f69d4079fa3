/*
 * Gives the three-page adapter its page titles, taking them from the shared _CONTENT array modulo
 * its length, so positions past 2 repeat them.
 */
package com.pelmebex.standir;

import android.support.v4.app.FragmentManager;

class TestTitleFragmentStdirAdapter extends TestFragmentStdirAdapter {
  public TestTitleFragmentStdirAdapter(FragmentManager fm, String direction) {
    super(fm,direction);
  }

  @Override
  public CharSequence getPageTitle(int position) {
    return _CONTENT[position % _CONTENT.length];
  }
}
