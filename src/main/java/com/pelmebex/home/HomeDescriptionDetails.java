/*
 * Shows a home type's description in a text view sized by a screen factor. newInstance stores the
 * factor and description both in statics and in the argument bundle; onCreate reads them back from
 * the arguments, and onCreateView styles the text and sets the description. A placeholder content
 * string is carried through saved state under KEY_CONTENT.
 */
package com.pelmebex.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.home.nested_view_helper.TransitionHelperActivity;
import com.pelmebex.vastu.R;

/**
 * Fragment showing the description text of the selected home type.
 */
@SuppressWarnings("deprecation")
public final class HomeDescriptionDetails extends Fragment {
	private static final String KEY_CONTENT = "TestFragment:Content";
	/**
	 * Stays a placeholder unless restored from saved state; onSaveInstanceState writes it back
	 * under KEY_CONTENT.
	 */
	private String mContent = "???";
	public static double _dimfactor;
	RelativeLayout mRelativeLayout;
	private static String _description;
	DBFetchEngine mDBDbFetchEngine = null;
	public static Fragment newInstance(String content, int resid,
			double dimfactor, String description) {
		HomeDescriptionDetails fragment = new HomeDescriptionDetails();
		// Kept in statics, which onCreate sets again from the arguments, so a fragment that the
		// system restores without this call still has them.
		_dimfactor = dimfactor;
		_description = description;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimfactor);
		arguments.putString("name", description);
		fragment.setArguments(arguments);
		return fragment;				
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here, so the fragment has to be built by newInstance or
		// given the same two keys; a missing dimfactor key reads as 0.0.
		_dimfactor = getArguments().getDouble("dimfactor");
		_description = getArguments().getString("name");
		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.home_description_details_layout,
				container, false);
		TextView mTextView =(TextView)view.findViewById(R.id.home_description_details_text);
		mTextView.setTextColor(this.getResources().getColor(R.color.ListTextColor));
		// 14 dp converted to pixels: at density 2.0 the left padding is 28 px, with the other
		// sides zero.
		int padding=(int) (14*this.getResources().getDisplayMetrics().density);
		mTextView.setPadding(padding,0,0,0);
		// Same sizing as the list rows: 25 times the factor times the integer resource.
		mTextView.setTextSize((float) (25 * _dimfactor)*this.getResources().getInteger(R.integer.whatIsVastuTitle));
		mDBDbFetchEngine = new DBFetchEngine();
		// Passes the selected list index plus one, so the first list item is asked for as 1.
		mDBDbFetchEngine.fetchTypeString(TransitionHelperActivity.ListItemID+1);
		mTextView.setText(_description);
		
		
		return view;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

}
