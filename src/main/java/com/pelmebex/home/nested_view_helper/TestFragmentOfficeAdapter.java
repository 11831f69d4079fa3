/*
 * Supplies the office detail pager's pages: a favourable view, a description view and a forum
 * view. The values set through the setters are passed into those fragments when getItem builds
 * them, so the setters must run before the pages are first created.
 */
package com.pelmebex.home.nested_view_helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenbetra.compass.CompassView;
import com.pelmebex.forum.VastuForumFragment;
import com.pelmebex.office.OfficeDescriptionDetails;
import com.pelmebex.office.OfficeDescriptionFavourable;

class TestFragmentOfficeAdapter extends FragmentPagerAdapter {

	/**
	 * Static and shared by all instances of this class; setListName rewrites tab 0 for each one.
	 */
	protected static String[] _CONTENT = new String[] { "ListName",
		"description","vastu community"};
	private int mCount = _CONTENT.length;
	private String _description;
	/**
	 * Per instance, unlike the home adapter's static field.
	 */
	private double _dimfactor;
	private String m_FORUMURL;
	public int _position = mCount;

	public TestFragmentOfficeAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		
		// Any position past 2 becomes a DefaultFragment; the modulo keeps the title index within
		// the three entries.
		if(position == 0)
		return OfficeDescriptionFavourable.newInstance(_CONTENT[position % _CONTENT.length], 9,_dimfactor);
		else if(position ==1)
			return OfficeDescriptionDetails.newInstance(_CONTENT[position % _CONTENT.length], 9, _dimfactor, _description);
		 else if(position==2)
				return VastuForumFragment.newInstance(_CONTENT[position % _CONTENT.length], 9,_dimfactor,m_FORUMURL);
		else 
			return DefaultFragment.newInstance(_CONTENT[position % _CONTENT.length], 9);
		
	}

	@Override
	public int getCount() {
		return mCount;
	}
	  public void   setListName (String name)
	  {	  
		  _CONTENT[0] = name;
	  }
	  public void   setDimfact (double dimfactor)
	  {	  
		  _dimfactor = dimfactor;
		  
		  CompassView.mFixer = _dimfactor;
	  }
	public void setCount(int count) {
		// Counts outside 1..10 are ignored without notice.
		if (count > 0 && count <= 10) {
			mCount = count;
			notifyDataSetChanged();
		}
	}

	public void setDescription(String description){
		_description = description;
	}
	public void setForumUrl(String forumURl){
		m_FORUMURL = forumURl;
	}
	/**
	 * True means the forum fragment consumed the back press.
	 */
	public boolean onBackPressed(){
		return VastuForumFragment.OnBackButtonPress();
		
	}
}
