/*
 * Lists the entries that DBFetchEngine.fetchFliter returns for this fragment's filter string with
 * the "FAV" kind, bound by CommonStdirHomeListViewAdapter. Taps are handled here by the ListView's
 * item listener, which opens TransitionHelperStdirActivity for the tapped entry's name. The filter
 * and factor pass through the fragment arguments, so a restored fragment rebuilds the same list.
 */
package com.pelmebex.standir;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.tip_engine.TipEngine;

import java.util.ArrayList;

public final class StdirFavourableMenu extends Fragment{

	RelativeLayout mRelativeLayout;
	TipEngine mTipEngine = null;
	int mMenuValue=0;
	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent = "???";
	private ListView _mListView = null;
	private View _mView=null;
	/**
	 * Static, so the latest newInstance call sets the factor for every instance; onCreate sets it
	 * and the instance's own filter again from the arguments, for a fragment that the system
	 * restores without that call.
	 */
	private static double dimfact;

	private ArrayList<TypeCompassModel> mMenuStdirData = null;
	private Context mCtx;
	private String _stringListFav;

	public static Fragment newInstance(String mName, String stringListFav, double dimfact) {
		StdirFavourableMenu stdirFavourablemenu =new StdirFavourableMenu();
		stdirFavourablemenu._stringListFav=stringListFav;
		stdirFavourablemenu.mContent="StdirFavourableMenu";
		StdirFavourableMenu.dimfact=dimfact;
		Bundle arguments = new Bundle();
		arguments.putString("filter", stringListFav);
		arguments.putDouble("dimfact", dimfact);
		stdirFavourablemenu.setArguments(arguments);
		return stdirFavourablemenu;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requires the arguments from newInstance; both "filter" and "dimfact" are read back from
		// them.
		_stringListFav = getArguments().getString("filter");
		dimfact = getArguments().getDouble("dimfact");
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_mView=inflater.inflate(R.layout.stdirfavourable_menu_layout, container,false);
		mRelativeLayout=(RelativeLayout) _mView.findViewById(R.id.stdirMenu);
		DBFetchEngine mDBFetchEngine= new DBFetchEngine();
		// The list is fetched again each time the view is created. The adapter and the click
		// listener both use this same list, so a tapped position maps to the row shown.
		mMenuStdirData= mDBFetchEngine.fetchFliter(_stringListFav, "FAV");	
		_mListView=(ListView)_mView.findViewById(R.id.stdirMenu_listView);
		CommonStdirHomeListViewAdapter _mListViewAdapter=new CommonStdirHomeListViewAdapter(getActivity(),mMenuStdirData,getResources(),dimfact);
		_mListView.setAdapter(_mListViewAdapter);
		_mListView.setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The intent is built from the application context but started through the
						// hosting activity.
						Intent intent=new Intent(getActivity().getApplicationContext(),TransitionHelperStdirActivity.class);
						String mName = mMenuStdirData.get(position)._NAME;
						intent.putExtra("Name", mName);
						// These extras match those the unfavourable rows send: "Name" and
						// "DIMFACT".
						intent.putExtra("DIMFACT", dimfact);
						getActivity().startActivity(intent);
					}
				});  
		return _mView;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only mContent is saved; the list is fetched again after a restore.
		outState.putString(KEY_CONTENT, mContent);
	}

}
