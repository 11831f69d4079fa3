/*
 * Lists the entries that DBFetchEngine.fetchFliter returns for this fragment's filter string with
 * the "UNFAV" kind. When that list is empty, a message text is shown and sized by the factor;
 * otherwise the message is hidden. The rows are bound by CommonStdirHomeUnFavListViewAdapter,
 * whose rows handle their own taps.
 */
package com.pelmebex.standir;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.tip_engine.TipEngine;

import java.util.ArrayList;

public final class StdirAvoidableMenu extends Fragment{

	RelativeLayout mRelativeLayout;
	TipEngine mTipEngine = null;
	int  mMenuValue = 0;
	private static final String KEY_CONTENT = "TestFragment:Content";
	private String mContent = "???";
	private ListView _mAvoidListView = null;
	private View _mAvoidView=null;
	/**
	 * Both are set by newInstance and again from the arguments in onCreate, for a fragment that the
	 * system restores without that call. The factor is static and the latest call sets it for every
	 * instance; the filter is each instance's own.
	 */
	private String _stringListUnFav=null;
	private ArrayList<TypeCompassModel> mMenuStdirUnfavData=null;
	private static double _dimfact;
	private TextView unfavText;

	public static Fragment newInstance(String mName, String stringListUnFav, double dimfact) {
		StdirAvoidableMenu stdirAvoidablemenu =new StdirAvoidableMenu();
		stdirAvoidablemenu._stringListUnFav =stringListUnFav;
		_dimfact=dimfact;
		stdirAvoidablemenu.mContent="StdirAvoidableMenu";
		Bundle arguments = new Bundle();
		arguments.putString("filter", stringListUnFav);
		arguments.putDouble("dimfact", dimfact);
		stdirAvoidablemenu.setArguments(arguments);
		return stdirAvoidablemenu;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments from newInstance, and the "filter" and "dimfact" keys must match
		// those written there.
		_stringListUnFav = getArguments().getString("filter");
		_dimfact = getArguments().getDouble("dimfact");
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		_mAvoidView=inflater.inflate(R.layout.stdiravoidable_menu_layout, container,false);
		mRelativeLayout=(RelativeLayout) _mAvoidView.findViewById(R.id.stdiravoidMenu);
		DBFetchEngine mDBFetchEngine= new DBFetchEngine();
		// The list is fetched again each time the view is created. isEmpty is called on the
		// result, so fetchFliter must not return null.
		mMenuStdirUnfavData= mDBFetchEngine.fetchFliter(_stringListUnFav,"UNFAV");
		unfavText = (TextView)_mAvoidView.findViewById(R.id.avoidTextNull_id);
		if(mMenuStdirUnfavData.isEmpty()){
			unfavText.setVisibility(View.VISIBLE);
			// Message size is dimfact × 25 × whatIsVastuTitle sp, for example 0.6 × 25 × 1 = 15
			// sp. The message is styled only when it is shown.
			unfavText.setTextSize(((float)(_dimfact * 25.0))* getResources().getInteger(R.integer.whatIsVastuTitle));
			unfavText.setTextColor(getResources().getColor(R.color.ListTextColor));
		}else{
			// Hidden when rows exist, so the message appears only for an empty result.
			unfavText.setVisibility(View.GONE);
		}
		_mAvoidListView =(ListView)_mAvoidView.findViewById(R.id.stdiravoidMenu_listView);
		// The adapter keeps this list, which its tap handlers read when a tap happens.
		CommonStdirHomeUnFavListViewAdapter _mAddListViewAdapter=new CommonStdirHomeUnFavListViewAdapter(getActivity(),mMenuStdirUnfavData,getResources(),_dimfact);
		_mAvoidListView.setAdapter(_mAddListViewAdapter);
		return _mAvoidView;
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// mContent saved here is read back under KEY_CONTENT in onCreate.
		outState.putString(KEY_CONTENT, mContent);
	}

}
