package com.zenbetra.compass;

import android.content.Context;
import android.util.AttributeSet;

import com.pelmebex.standir.StdirInnerDescriptionFavourable;

/**
 * Dial of the standard-direction item page; it shares CompassView's paints and turns by
 * StdirInnerDescriptionFavourable's orientation values.
 */
public class CompassViewStrFav extends CompassView {

	public CompassViewStrFav(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected float getAngle() {
		return StdirInnerDescriptionFavourable.mValues[0];
	}
}
