/*
 * Supplies a three-page pager: the favourable menu at position 0, the avoid menu at 1 and the
 * scientific fact page from 2 on. Each page is created with its title, the current direction and
 * the scale factor, read when the pager asks for the page. So setDirecListName and setDimfact
 * affect only pages created after the call.
 */
package com.pelmebex.standir;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmebex.standir.scientificfact.StdirScientificFact;

class TestFragmentStdirAdapter extends FragmentPagerAdapter {
  /**
   * Static, so the subclass's page titles read the same array.
   */
  protected static String[] _CONTENT = { "favourable", "avoid", "scientific fact" };
  private double _dimfact;
  private int mCount = _CONTENT.length;
  public int _position = mCount;
  /**
   * Static, so the constructor or setDirecListName on any instance changes the direction used by
   * every instance's later pages.
   */
  private static String _direction = null;
  
  public TestFragmentStdirAdapter(FragmentManager fm, String direction) {
    super(fm);
    _direction = direction;
  }

  @Override
  public Fragment getItem(int position) {
	  Fragment fragment;
	  if(position==0){
		  // _dimfact is read only when a page is created, so setDimfact must run before the pager
		  // builds its pages.
		  fragment = StdirFavourableMenu.newInstance(_CONTENT[position % _CONTENT.length], _direction,_dimfact);
	  }else if(position==1){
		  fragment = StdirAvoidableMenu.newInstance(_CONTENT[position % _CONTENT.length], _direction,_dimfact);  
	  }else{
		  // Every position from 2 up gets a scientific fact page. With setCount(4), position 3
		  // takes the title _CONTENT[3 % 3], which is "favourable".
		  fragment=StdirScientificFact.newInstance(_CONTENT[position % _CONTENT.length], _direction,_dimfact);
	  }
	  return fragment;
  }
  public void setDirecListName(String listName){
		_direction=listName;
	}
    
  @Override
  public int getCount() {
    return mCount;
  }

  /**
   * Only counts from 1 to 10 are taken; anything else is ignored without notice, and
   * notifyDataSetChanged runs only after an accepted change.
   */
  public void setCount(int mCount) {
    if (mCount > 0 && mCount <= 10) {
      this.mCount = mCount;
      notifyDataSetChanged();
    }
  }
  public void setDimfact(double dimfactor) {
	 _dimfact=dimfactor;
	    
	  }
}
