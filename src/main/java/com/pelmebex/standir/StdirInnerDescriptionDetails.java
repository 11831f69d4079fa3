/*
 * Shows one description: the _DESCRIPTION of the first entry in the list it is given, styled by
 * the dimension factor. newInstance stores the list and factor in static fields and also puts them
 * in the arguments. onCreate reads them back, so a restored fragment shows the same text.
 */
package com.pelmebex.standir;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;

import java.util.ArrayList;

public final class StdirInnerDescriptionDetails extends Fragment{
	RelativeLayout mRelativeLayout;
	DBFetchEngine mDBDbFetchEngine=null;
	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent = "???";
	private static double _dimfact;
	/**
	 * Static, so the latest newInstance call decides which list every instance shows; onCreate sets
	 * it again from the arguments, for a fragment that the system restores without that call.
	 */
	static ArrayList<TypeCompassModel> _mList1;
	
	public static Fragment newInstance(String mName, int num, ArrayList<TypeCompassModel> mList, double dimfact) {
		StdirInnerDescriptionDetails fragment=new StdirInnerDescriptionDetails();
		_dimfact=dimfact;
		_mList1 = mList;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfact", dimfact);
		// Putting the list in as a Serializable needs its TypeCompassModel entries to be
		// serializable when the arguments are saved.
		arguments.putSerializable("list", mList);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_dimfact = getArguments().getDouble("dimfact");
		// The cast is unchecked, hence the suppressed warning; the list comes back under the same
		// "list" key.
		_mList1 = (ArrayList<TypeCompassModel>) getArguments().getSerializable("list");
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView=inflater.inflate(R.layout.office_description_details_layout, container,false);
		TextView description=(TextView)mView.findViewById(R.id.office_description_details_text);
		description.setTextColor(getResources().getColor(R.color.ListTextColor));
		// Size is dimfact × 25 × whatIsVastuTitle sp, for example 1.0 × 25 × 1 = 25 sp.
		description.setTextSize(((float)(_dimfact * 25.0))* getResources().getInteger(R.integer.whatIsVastuTitle));
		// Left padding only, 14 dp in pixels, which is 28 px at density 2.0.
		description.setPadding((int)(getResources().getDisplayMetrics().density * 14), 0, 0, 0);
		// Expects at least one entry; only the first one is shown.
		description.setText(_mList1.get(0)._DESCRIPTION);
		return mView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
}
