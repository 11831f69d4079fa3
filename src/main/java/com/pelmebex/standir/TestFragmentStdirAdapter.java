package com.pelmebex.standir;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmebex.standir.scientificfact.StdirScientificFact;

/**
 * Fixed pages chosen by position: 0 favourable menu, 1 avoid menu, anything else scientific fact.
 */
class TestFragmentStdirAdapter extends FragmentPagerAdapter {
  protected static String[] _CONTENT = { "favourable", "avoid", "scientific fact" };
  private double _dimfact;
  private int mCount = _CONTENT.length;
  public int _position = mCount;
  /**
   * This is static, so the last constructor call or setDirecListName applies to all instances.
   */
  private static String _tempString = null;
  
  public TestFragmentStdirAdapter(FragmentManager fm, String _tString) {
    super(fm);
    _tempString = _tString;
  }

  @Override
  public Fragment getItem(int position) {
	  Fragment _fElse;
	  if(position==0){
		  // _dimfact is read only when a page is created, so setFixture must run before the pager
		  // builds its pages.
		  _fElse = StdirFavourableMenu.newInstance(_CONTENT[position % _CONTENT.length], _tempString,_dimfact);
	  }else if(position==1){
		  _fElse = StdirAvoidableMenu.newInstance(_CONTENT[position % _CONTENT.length], _tempString,_dimfact);  
	  }else{
		  _fElse=StdirScientificFact.newInstance(_CONTENT[position % _CONTENT.length], _tempString,_dimfact);
	  }
	  return _fElse;
  }
  public void setDirecListName(String listName){
		_tempString=listName;
	}
    
  @Override
  public int getCount() {
    return mCount;
  }

  /**
   * Only counts from 1 to 10 are accepted, and others are ignored. Pages past 2 are scientific
   * fact pages, while their titles wrap modulo 3.
   */
  public void setCount(int mCount) {
    if (mCount > 0 && mCount <= 10) {
      this.mCount = mCount;
      notifyDataSetChanged();
    }
  }
  public void setFixture(double dimfactor) {
	 _dimfact=dimfactor;
	    
	  }
}
