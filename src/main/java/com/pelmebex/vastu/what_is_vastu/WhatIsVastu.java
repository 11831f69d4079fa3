/*
 * Shows a tab fragment with a title and HTML-formatted text from string resources, with font sizes
 * scaled by a dimension factor given at creation. newInstance stores that factor in the arguments,
 * onCreate reads it back into a static field, and onCreateView uses it to size both TextViews.
 */
package com.pelmebex.vastu.what_is_vastu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.vastu.R;
import com.pelmebex.vastu.tip_engine.TipEngine;

// Fragment Class - Each TAB is a in a new Class  
public final class WhatIsVastu extends Fragment {
	
	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent = "???";
	private static double _dimfactor = 0;
    RelativeLayout mRelativeLayout;
    TipEngine mTipEngine  = null;
    
	public static Fragment newInstance(String title,int index,double dimfactor) {
		WhatIsVastu fragment = new WhatIsVastu();	
		// Static, so every instance reads the value from the latest newInstance call; onCreate sets
		// it again from the arguments, for a fragment that the system restores without this call.
		_dimfactor = dimfactor;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimfactor);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This needs the fragment to be built through newInstance. Without arguments,
		// getArguments() returns null and this line throws.
		_dimfactor = getArguments().getDouble("dimfactor");

		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.what_is_vatu_layout, container, false);
		mRelativeLayout = (RelativeLayout) view.findViewById(R.id.whatIsVastu);
		mTipEngine = new TipEngine();

		String whatIsVastuText = getResources().getString(R.string.WhatIsVastu);
		
		TextView vastuTitle = (TextView) view.findViewById(R.id.whatIsVastu_title);
		TextView textview = (TextView) view.findViewById(R.id.whatIsVastu_text_id);
		
		// Both sizes use the same integer resource, whatIsVastuTitle. For example, a factor of 1.2
		// and a resource value of 1 give a title size of 42 and a body size of 30.
		vastuTitle.setTextSize((float)(_dimfactor*35.0f)*getResources().getInteger(R.integer.whatIsVastuTitle));
		vastuTitle.setTextColor(getResources().getColor(R.color.TitleText));
		
		textview.setTextSize((float)(_dimfactor* 25.0f)*getResources().getInteger(R.integer.whatIsVastuTitle));	
		textview.setTextColor(getResources().getColor(R.color.ListTextColor));	
		// Html.fromHtml turns the markup in the string resource into styled text.
		textview.setText(Html.fromHtml(whatIsVastuText));
		
		// Returns the RelativeLayout found inside the inflated view, not the inflated root itself.
		return mRelativeLayout;
	}

	

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves mContent so that onCreate can restore it when the fragment is recreated.
		outState.putString(KEY_CONTENT, mContent);
	}

}
