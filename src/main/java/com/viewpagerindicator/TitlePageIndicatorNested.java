package com.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Title strip of the nested pagers; it can scale its title text by the screen's factor.
 */
public class TitlePageIndicatorNested extends TitlePageIndicator implements PageIndicatorNested {

	public TitlePageIndicatorNested(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setViewPager(ViewPager view, double dimFactor) {
		setTextSize((float) (getTextSize() * dimFactor));
		setViewPager(view);
	}
}
