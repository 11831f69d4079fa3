/*
 * Shows one description string in a fragment's text view, using the list text color and the same
 * scaled title size as the office list rows. Values reach onCreateView through the arguments
 * bundle and static fields, so every instance in the process shares the last dimfactor and
 * description set. onCreateView also asks a new DBFetchEngine for a type string keyed from
 * TransitionHelper2Activity.ListItemID.
 */
package com.pelmebex.office;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.home.nested_view_helper.TransitionHelper2Activity;
import com.pelmebex.vastu.R;

/**
 * Fragment whose text shows the description handed to newInstance.
 */
public final class OfficeDescriptionDetails extends Fragment {

	private static final String KEY_CONTENT = "TestFragment:Content";
	
	private String mContent = "???";
	
	/**
	 * Static, so all instances share one value, and the latest newInstance or onCreate sets it for
	 * every fragment drawn after.
	 */
	private static double _dimfactor;
	
	RelativeLayout relat;
	
	DBFetchEngine mDBDbFetchEngine = null;
	 
	private static String _description;
	
	 /**
	  * Only dimfactor and description are kept, in static fields that onCreate sets again from the
	  * arguments, so a fragment that the system restores without this call still has them.
	  */
	 public static Fragment newInstance(String content, int position, double dimfactor,String description) {
		 OfficeDescriptionDetails fragment = new OfficeDescriptionDetails();
		 _dimfactor = dimfactor;
		 
		 _description = description;
		 Bundle arguments = new Bundle();
		 arguments.putDouble("dimfactor", dimfactor);
		 arguments.putString("typeName", description);
		 fragment.setArguments(arguments);
		 return fragment;
	 }
	 
	 public OfficeDescriptionDetails() {
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// getArguments() is non-null only when the fragment came from newInstance or was restored with
	// its bundle. A fragment built by the bare constructor throws here.
	_dimfactor = getArguments().getDouble("dimfactor");
	_description = getArguments().getString("typeName");

	// Restores mContent saved by onSaveInstanceState under KEY_CONTENT; on first creation it keeps
	// "???".
	if ((savedInstanceState != null)
	&& savedInstanceState.containsKey(KEY_CONTENT)) {
	mContent = savedInstanceState.getString(KEY_CONTENT);
	}

	}

	@Override
	 public View onCreateView(LayoutInflater inflater, ViewGroup container,
	 Bundle savedInstanceState) {
	 
	 View view = inflater.inflate(R.layout.office_description_details_layout, container, false);
	 
	 TextView textView = (TextView) view.findViewById(R.id.office_description_details_text);
	 
	 textView.setTextColor(getResources().getColor(R.color.ListTextColor));

	 // Same formula as the list rows, 25 × dimfactor × the whatIsVastuTitle integer; a dimfactor
	 // of 0.8 gives 20 per unit of that integer.
	 textView.setTextSize((float) (25 * _dimfactor) * getResources().getInteger(R.integer.whatIsVastuTitle)); //default text size set
	    
	 int leftImagePadding = (int) (14* getResources().getDisplayMetrics().density); //left padding of 14dp in screen density
	    
	 textView.setPadding(leftImagePadding, 0, 0, 0);
	 
	 mDBDbFetchEngine = new DBFetchEngine();
	
	int mListItemID = TransitionHelper2Activity.ListItemID;
	mDBDbFetchEngine.fetchTypeString(TransitionHelper2Activity.ListItemID+27);
	 
	 textView.setText(_description);
	 
	 return view;
	 }

	@Override
	public void onSaveInstanceState(Bundle outState) {
	super.onSaveInstanceState(outState);
	// Saves mContent so onCreate can read it back after recreation.
	outState.putString(KEY_CONTENT, mContent);
	}
	
	
}
