/*
 * Fragment page that shows the scientific description of one item as a padded, scaled text view.
 * newInstance stores the item name and scale factor both in static fields and in the arguments
 * bundle, and onCreate reloads them from the arguments. onCreateView then asks a new DBFetchEngine
 * for the description by item name and sets it on the text. mContent is kept across recreation
 * through the saved state under KEY_CONTENT.
 */
package com.pelmebex.standir.scientificfact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.vastu.R;

public class StdirScientificFact extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";
	private static double _dimfact;

	
	public static Fragment newInstance(String content, String itemName,
			double dimfact) {
		StdirScientificFact fragment = new StdirScientificFact();

		// mItemName and _dimfact are static, so every instance shows the values from the latest
		// newInstance call; onCreate sets them again from the arguments, for a fragment that the
		// system restores without this call.
		mItemName = itemName;

		fragment.mContent = "StdirFavourableMenu";
		_dimfact = dimfact;
		Bundle arguments = new Bundle();
		arguments.putString("itemName", itemName);
		arguments.putDouble("dimfact", dimfact);
		fragment.setArguments(arguments);
		return fragment;
	}

	private String mContent = "???";
	private static String mItemName;
	TextView mTextView = null;
	DBFetchEngine mDBDbFetchEngine = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mItemName = getArguments().getString("itemName");
		_dimfact = getArguments().getDouble("dimfact");

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(
				R.layout.stdirscientific_layout, container, false);
		mTextView = (TextView) mView.findViewById(R.id.stdscientific_id);

		// Text size in scaled pixels is _dimfact times 25 times the whatIsVastuTitle integer
		// resource; for example, a factor of 0.8 and a resource of 1 give 20.
		mTextView.setTextSize((float) (_dimfact * 25.0)
				* getResources().getInteger(R.integer.whatIsVastuTitle));
		mTextView.setTextColor(getResources().getColor(R.color.ListTextColor));

		mDBDbFetchEngine = new DBFetchEngine();

		String dscrption = mDBDbFetchEngine.fetchSciDescription(mItemName);
		mTextView.setText(dscrption);

		int paddingdp = 14;
		// Converts 14 dp to pixels by screen density and truncates the result; at density 1.5 this
		// gives 21 px, applied as left padding only.
		float paddingDensity = paddingdp
				* getResources().getDisplayMetrics().density;
		int paddinginpixels = (int) paddingDensity;
		mTextView.setPadding(paddinginpixels, 0, 0, 0);

		return mView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}
