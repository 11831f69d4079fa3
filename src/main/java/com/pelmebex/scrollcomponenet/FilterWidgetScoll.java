/*
 * Adds a SurfaceHolder.Callback with empty bodies to HorizontalScroll, so surface events change
 * nothing.
 */
package com.pelmebex.scrollcomponenet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class FilterWidgetScoll extends HorizontalScroll implements SurfaceHolder.Callback {

	/**
	 * attrs is null here because HorizontalScroll has no one-argument constructor.
	 */
	public FilterWidgetScoll(Context context) {
		super(context,null);
	}
	/**
	 * defStyle is dropped, since the parent takes only context and attributes.
	 */
	public FilterWidgetScoll(Context context,AttributeSet attrs, int defStyle){
		super(context,attrs);
	}
	public FilterWidgetScoll(Context context,AttributeSet attrs){
		super(context,attrs);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		
	}
}
