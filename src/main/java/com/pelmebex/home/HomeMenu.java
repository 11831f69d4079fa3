/*
 * Shows the home list screen: it loads the list rows once, caches them in Helper.ItemData, and
 * shows them in a ListView with a scaled title and a banner ad. A tap on a row either opens the
 * detail screen at once or first shows an interstitial ad. In the ad case, the tapped position is
 * kept in pos, and the detail screen opens only when the ad's onAdClosed fires. The launching
 * intent must carry a "Dimfactor" double, which scales the title and list text.
 */
package com.pelmebex.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.draganddropcomponent.Helper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelmebex.common.InterstitialAds;
import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.home.nested_view_helper.TransitionHelperActivity;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.BaseSampleActivity;

import java.util.ArrayList;

/**
 * Class represent the Home Menu list.
 * 
 */
public final class HomeMenu extends BaseSampleActivity {

	private static final String KEY_CONTENT = "HomeFragment:Content";
	public static double         dimfactor;
	int mMenuValue = 0;
	/**
	 * Starts from the static Helper.ItemData, so a list fetched once is reused by later instances;
	 * the database is queried only while that cache is null.
	 */
	private ArrayList<TypeCompassModel> mMenuData = Helper.ItemData;
	/**
	 * Row position waiting for an interstitial to close; -1 means no navigation is pending.
	 */
	private int pos = -1;
	private String mContent = "???";
	private ListView mListView = null;
    private com.google.android.gms.ads.AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ((savedInstanceState != null)
				&& savedInstanceState.containsKey(KEY_CONTENT)) {
			mContent = savedInstanceState.getString(KEY_CONTENT);
		}
		// Static, so the last launch's value is visible class-wide; getExtras() must be non-null
		// here or this line throws.
		dimfactor = getIntent().getExtras().getDouble("Dimfactor");
		setContentView(R.layout.home_menu_layout);
		adView = (AdView) this.findViewById(R.id.bannerAd);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
// Code to set size of the Title of the Home_Menu Activity depending on the No. of 
// Screen Size as well as the Font Size
		TextView title = (TextView)(this.findViewById(R.id.homeMenu_title));
		// Example: a dimfactor of 0.5 with an integer resource of 1 gives (0.5*40.0)*1 = 20.0.
		float textSize  =  (float)(dimfactor*40.0) * getResources().getInteger(R.integer.whatIsVastuTitle);
		title.setTextSize(textSize);
// Code to set color of the Title of the Home_Menu Activity.
		title.setTextColor(getResources().getColor(R.color.TitleText));		
		
		// prepare list data
		if (null == mMenuData) {
			mMenuData = (new DBFetchEngine()).fetchTypeList(mMenuValue);
			Helper.ItemData = mMenuData;
		}
		mListView = (ListView) findViewById(R.id.homeMenu_listView);
		mListView.setAdapter(new CommonHomeListViewAdapter(this, mMenuData,getResources(),dimfactor));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final int position,long id) {     

				  final	InterstitialAds interstitialAds = InterstitialAds.getInstance(HomeMenu.this);
					interstitialAds.setAdlistener(new AdListener() {
						@Override
						public void onAdClosed() {
							// Closing an ad with no pending tap opens nothing.
							if(pos != -1){
								startActivity(pos);
							}
						}
					});
					// An ad is shown only when the screen count is -1 or 2 and an ad is ready; in
					// every other case the count is bumped by one and the detail opens directly.
					if(interstitialAds.getScreenCount() == -1 && interstitialAds.isAdReady()){
						interstitialAds.showInterstitial();
						pos =position;
					}
					else if(interstitialAds.getScreenCount() == 2 && interstitialAds.isAdReady()){
						interstitialAds.showInterstitial();
						pos =position;
					}
					else{
						interstitialAds.updateScreenCount(1);
						startActivity(position);
					}

			}
		});
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(KEY_CONTENT, mContent);
	}
	/**
	 * Opens the detail screen with _TYPE "Home", so it reads the home list; position is an index
	 * into that list.
	 */
	private void startActivity(int position){
		Intent intent = new Intent(HomeMenu.this,
				TransitionHelperActivity.class);
		intent.putExtra("_TYPE", "Home");
		intent.putExtra("_LIST_ID", position);
		intent.putExtra("DIFFACTOR", dimfactor);
		startActivity(intent);
	}
   
}
