/*
 * Supplies a two-page pager for one item. Both pages get the same list fetched for the item and
 * the scale factor. Each getItem call queries DBFetchEngine afresh with the current item, so
 * setItem and setDimfact must run before the pager creates its pages.
 */
package com.pelmebex.standir;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.home.nested_view_helper.DefaultFragment;

import java.util.ArrayList;

class TestFragmentStdirInnerAdapter extends FragmentPagerAdapter {
    protected String item = null;
    DBFetchEngine mDBDbFetchEngine = null;
    /**
     * Static, so setListName changes the first title for every instance.
     */
    protected static String[] _CONTENT = { "ListName",
	    "description" };
    private int mCount = _CONTENT.length;
    public int _position = mCount;
    ArrayList<TypeCompassModel> mList = null;
    private double _dimFact;

    public TestFragmentStdirInnerAdapter(FragmentManager fm) {
	super(fm);

    }

    @Override
    public Fragment getItem(int position) {
	Fragment _fragment;
	// A new fetch runs for each page created, so both pages get a list for the item as it stands
	// at that moment.
	mDBDbFetchEngine = new DBFetchEngine();
	mList = mDBDbFetchEngine.fetchOnNamedescription(item);

	if (position == 0) {
	    _fragment = StdirInnerDescriptionFavourable.newInstance(_CONTENT[position % _CONTENT.length], 9,mList, _dimFact);
	} else if (position == 1) {
	    _fragment = StdirInnerDescriptionDetails.newInstance(_CONTENT[position % _CONTENT.length], 9,mList, _dimFact);
	} else {
	    // Positions from 2 up are reached only after setCount raises the count, and they get a
	    // DefaultFragment with no list.
	    _fragment = DefaultFragment.newInstance(_CONTENT[position % _CONTENT.length], 9);
	}
	return _fragment;
    }

    public void setListName(String listName) {
	_CONTENT[0] = listName;
    }

    public void setItem(String _item) {
	item = _item;

    }

    @Override
    public int getCount() {
	return mCount;
    }

    /**
     * Counts outside 1 to 10 are ignored, and notifyDataSetChanged runs only after an accepted
     * change.
     */
    public void setCount(int mCount) {
	if (mCount > 0 && mCount <= 10) {
	    this.mCount = mCount;
	    notifyDataSetChanged();
	}
    }
    public void setDimfact(double dimfactor) {
    	_dimFact=dimfactor;

    }
}
