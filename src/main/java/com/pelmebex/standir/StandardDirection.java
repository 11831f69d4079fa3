/*
 * Shows the standard directions as a grid, with the title and grid sized by a dimension factor. A
 * grid tap either launches TransitionStdirHelperActivity for the tapped position at once, or first
 * shows an interstitial. The ad path is taken when InterstitialAds reports a screen count of -1 or
 * 2 and an ad is ready; the screen then opens from the ad's close callback, using the position
 * stored in pos. The factor travels in the fragment arguments, so a restored fragment gets it back
 * in onCreate.
 */
package com.pelmebex.standir;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.pelmebex.common.InterstitialAds;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.tip_engine.TipEngine;

public final class StandardDirection extends Fragment{
	RelativeLayout mRelativeLayout;
	TipEngine mTipEngine = null;
	private static final String KEY_CONTENT = "TestFragment:Content";
	GridView mGridView = null;
	private String mContent = "???";
	protected int pos;
	/**
	 * This field is static, so the factor from the latest newInstance call applies to every
	 * instance; onCreate sets it again from the arguments, for a fragment that the system restores
	 * without that call.
	 */
	private static double _dimfactor;

	/**
	 * Only dimfact goes into the arguments, under the "dimfactor" key that onCreate reads back.
	 */
	public static Fragment newInstance(String mName, int num, double dimfact) {
		StandardDirection fragment=new StandardDirection();
		fragment.mContent="Standard dirction fragment";
		_dimfactor=dimfact;
		Bundle arguments = new Bundle();
		arguments.putDouble("dimfactor", dimfact);
		fragment.setArguments(arguments);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs the arguments set by newInstance. Without them getArguments() returns null and
		// this line throws.
		_dimfactor = getArguments().getDouble("dimfactor");
		if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mView=inflater.inflate(R.layout.standard_dire_layout, container,false);
		mRelativeLayout=(RelativeLayout) mView.findViewById(R.id.stdr);
		TextView title=(TextView)mView.findViewById(R.id.stdr_title);
		// Title size is dimfact × 35 × whatIsVastuTitle sp, for example 0.8 × 35 × 1 = 28 sp.
		title.setTextSize(((float)(_dimfactor* 35.0))* getResources().getInteger(R.integer.whatIsVastuTitle));
		title.setTextColor(getResources().getColor(R.color.TitleText));
		
		mGridView = (GridView)mView.findViewById(R.id.stdir_grid_id);
		mGridView.setAdapter(new StdrGridItemAdapter(StandardDirection.this, _dimfactor));
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				final InterstitialAds interstitialAds = InterstitialAds.getInstance(getActivity());
				// A new listener is set on every tap. When the ad closes, it launches for the
				// field pos, which holds the position of the tap that showed the ad.
				interstitialAds.setAdlistener(new AdListener() {
	  		    	@Override
	  	            public void onAdClosed() {
	  		    		 startActivity(pos);
	  	            }
	  	        });
				
				
				if(interstitialAds.getScreenCount() == -1 && interstitialAds.isAdReady()){
					interstitialAds.showInterstitial();
					pos = position;
				} else if(interstitialAds.getScreenCount() == 2 && interstitialAds.isAdReady()){
					interstitialAds.showInterstitial();
					pos = position;
				} else{
					// When no ad is shown, updateScreenCount(1) is called and the screen opens
					// straight away.
					interstitialAds.updateScreenCount(1);
					startActivity(position);
				}
			}
		});
		return mRelativeLayout;
	}

	/**
	 * Takes a grid position, not an Intent. The position and factor go as the "POSITION" and
	 * "dimfact" extras, and the hosting activity starts the screen.
	 */
	protected void startActivity(int position) {
		Intent stdr_intent=new Intent(getActivity(), TransitionStdirHelperActivity.class);
		stdr_intent.putExtra("POSITION", position);
		stdr_intent.putExtra("dimfact", _dimfactor);
		getActivity().startActivity(stdr_intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}

}
