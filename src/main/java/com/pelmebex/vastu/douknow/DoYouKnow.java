/*
 * A fragment that shows one tip from TipEngine, with text sizes scaled by a factor given at
 * creation. newInstance stores that factor in the arguments, onCreate reads it back, and
 * onCreateView inflates the layout, fills in the tip and sizes the title and body text. mContent
 * is written to and restored from the saved state.
 */
package com.pelmebex.vastu.douknow;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.vastu.R;
import com.pelmebex.vastu.tip_engine.TipEngine;

public final class DoYouKnow extends Fragment {

	RelativeLayout mRelativeLayout;
	private static final String KEY_CONTENT = "TestFragment:Content";
	TipEngine mTipEngine = null;
	private String mContent = "???";
	/**
	 * This is static, so each newInstance call overwrites it for every DoYouKnow; onCreate sets it
	 * again from the arguments, for a fragment that the system restores without that call. The
	 * content and pos arguments are not stored.
	 */
	private static double dimfactor;

	public static Fragment newInstance(String content, int pos, double dimDb) {
		DoYouKnow fragment = new DoYouKnow();
		dimfactor = dimDb;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimDb);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the fragment to have been built by newInstance, because getArguments returns
		// null otherwise.
		dimfactor = getArguments().getDouble("dimfactor");

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.do_u_know_layout, container,
				false);

		mRelativeLayout = (RelativeLayout) rootView
				.findViewById(R.id.do_u_know);

		mTipEngine = new TipEngine();
		String Tip = mTipEngine.getTip();
		TextView mTextView = (TextView) rootView
				.findViewById(R.id.do_u_know_text_id);
		TextView mTitleView = (TextView) rootView
				.findViewById(R.id.do_u_know_title);
		// With dimfactor 0.8 and a resource integer of 2, the body size is 0.8 × 25 × 2 = 40, and
		// the title size is 0.8 × 40 × 2 = 64.
		mTextView.setTextSize((float) (dimfactor * 25) * getResources().getInteger(R.integer.whatIsVastuTitle));
		mTitleView.setTextColor(getResources().getColor(R.color.TitleText));
		mTitleView.setTextSize((float) (dimfactor * 40) * getResources().getInteger(R.integer.whatIsVastuTitle));
		mTextView.setText(Tip);
		mTextView.setTextColor(getResources().getColor(R.color.ListTextColor));

		// Returns the do_u_know view found inside the inflated layout, not the inflated root.
		return mRelativeLayout;

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);

	}
}
