/*
 * Builds a horizontally scrolling strip of tappable text labels. Every label goes into the single
 * LinearLayout child, because a HorizontalScrollView holds one direct child. addText appends
 * labels and optional dividers, and reset empties both the layout and lviews. A tap records the
 * label's rectangle, then hands its text, id, position array and text size to the listener.
 */
package com.pelmebex.scrollcomponenet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmebex.vastu.R;

import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class HorizontalScroll extends HorizontalScrollView {
	private onItemSelectedListener viewClickListner = null;
	private final LinearLayout linearLayout ;
	/**
	 * Labels in the order added, without dividers. addText and reset keep it in step with
	 * linearLayout.
	 */
	private final List<CustomTextView> lviews;
	private final Context context;
	/**
	 * -1 means no divider. Opaque white is also -1 as a colour int, so white cannot be chosen.
	 */
	private int divider = -1;
	public interface onItemSelectedListener extends EventListener{
		public void itemSelected(String text,String id);
		public void itemSelected(String text,String id,int [] coor,float size);
	}
	private final LayoutInflater mLayoutInflater;
	public HorizontalScroll(Context context,AttributeSet attrs) {
		super(context,attrs);
		
		this.context = context;

		// create child layout
		linearLayout = new LinearLayout(context);
		
		mLayoutInflater = LayoutInflater.from(context);
		// initial settings
		setScrollContainer(false);
		setHorizontalFadingEdgeEnabled(false);
		
		linearLayout.setLayoutParams(new 
				LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, 
						LinearLayout.LayoutParams.FILL_PARENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		linearLayout.setPadding(0, 1, 0, 1);
        // show child layout
        lviews = new ArrayList<CustomTextView>();
		addView(linearLayout);
	}
	public void reset(){
		linearLayout.removeAllViews();
		lviews.clear();
	}
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}
	
	private final View.OnClickListener onclickListner = new OnClickListener(){
		@Override
		public void onClick(View view) {
			CustomTextView v = (CustomTextView)view;
			// With no listener set, a tap does nothing, not even the rectangle update.
			if(viewClickListner != null){
				scrollViewToCenter(v);
				// getRectCoor overwrites the first two entries with on-screen x and y, so the
				// listener receives screen x, screen y, width and height.
				viewClickListner.itemSelected(v.getText().toString(), v.getViewId(),v.getRectCoor(),v.getCustomViewTextSize());
			}

		}
	};
	
	
	private void scrollViewToCenter(CustomTextView view){
		final Rect rect = new Rect();
		final Point globalOffset = new Point();
		linearLayout.getChildVisibleRect(view,rect, globalOffset);
		// Swaps in a four-entry array, which supplies the width and height read on click. This
		// method stores the rectangle and does not scroll.
		view.setRectCoor(new int[]{rect.left, rect.top,view.getWidth(),view.getHeight()});
		
	}

	
	protected void setViewUnSelected(CustomTextView view,int bgColor){
		view.setBackgroundColor(bgColor);
		view.setTextColor(Color.WHITE);
		view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
		view.setPadding(2, 0 , 2, 0);	
	}


	public void setDividerColor(int color){
		// Affects only labels added after this call.
		divider = color;
	}
	public void setOnItemSelecetdListener(onItemSelectedListener listner){
		this.viewClickListner = listner;
	}
	public void addText(String text,String id,int color){
		// Each label is 150 px wide, fills the height, and has 1 px side margins.
		final LinearLayout.LayoutParams layoutparams = 
				new LinearLayout.LayoutParams(
						new MarginLayoutParams(150, LinearLayout.LayoutParams.FILL_PARENT));
		
		layoutparams.setMargins(1,0, 1, 0);
		// The layout's root must be a CustomTextView or this cast fails. Attaching is left to the
		// addView below, which applies the params above.
		final CustomTextView view = (CustomTextView)mLayoutInflater.inflate(R.layout.customtextview,linearLayout,false);
		view.setText(text);
		view.setOnClickListener(onclickListner);
		view.setViewId(id);
		view.setViewBg(color);
		view.setGravity(Gravity.CENTER);
		setViewUnSelected(view,color);
        // A divider goes before a label only when the layout already has a child. Three labels
        // with a divider colour therefore give five children: label, divider, label, divider,
        // label.
        if(divider != -1 && linearLayout.getChildCount() > 0){
        	
        	TextView dividerView = new TextView(context);
        	final FrameLayout.LayoutParams p1 = 
        			new FrameLayout.LayoutParams(1, FrameLayout.LayoutParams.FILL_PARENT);
        	p1.setMargins(0, 0, 0, 0);
        	dividerView.setLayoutParams(p1);
        	dividerView.setBackgroundColor(divider);
        	linearLayout.addView(dividerView);
        }
        linearLayout.addView(view, layoutparams);
		lviews.add(view);
	}

	protected static class CustomTextView extends TextView{
		private String id = null;
		private int colorId;
		/**
		 * Two slots are enough for getLocationOnScreen.
		 */
		private int[] rectCoor = new int[2];
		public CustomTextView(Context context) {
			super(context);
		}
		public CustomTextView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}
		public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
		}
		public String getViewId(){
			return this.id;
		}
		public void setViewId(String id){
			this.id = id;
		}
		public void setViewBg(int color){
			this.colorId = color;
		}
		public int getViewBg(){
			return this.colorId;
		}
		public void setRectCoor(int[] c){
			this.rectCoor = c;
		}
		public int[] getRectCoor(){
			this.getLocationOnScreen(rectCoor);
			return this.rectCoor;
		}
		public float getCustomViewTextSize(){
			return this.getTextSize();
		}
	}
}
