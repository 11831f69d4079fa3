/*
 * Shows a titled list of office menu entries fetched from DBFetchEngine under a banner ad, sized
 * by a scale factor from the launching intent. Tapping a row either opens it at once or first
 * shows a shared interstitial. When the ad is shown, the tapped position is parked in pos and the
 * ad's close callback opens that row, so both paths end in startActivity(int).
 */
package com.pelmebex.office;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelmebex.common.InterstitialAds;
import com.pelmebex.dbfetch.DBFetchEngine;
import com.pelmebex.dbfetch.TypeCompassModel;
import com.pelmebex.home.nested_view_helper.TransitionHelper2Activity;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.component.BaseSampleActivity;

import java.util.ArrayList;

public class OfficeMenu extends BaseSampleActivity {


    private static final String KEY_CONTENT = "OfficeFragment:Content";
    /**
     * Static, so every OfficeMenu instance shares the last factor read in onCreate. The click
     * handler and startActivity(int) read it later.
     */
    private static double _dimfactor;
    private AdView adView;

    private ArrayList<TypeCompassModel> mMenuData;

    RelativeLayout mRelativeLayout;
    private String mContent = "???";
    private ListView mListView = null;

    int mMenuValue = 1;
    /**
     * Row waiting for an interstitial to close. It stays -1 until the first ad is shown.
     */
    private int pos = -1;


    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if ((savedInstanceState != null)
                && savedInstanceState.containsKey(KEY_CONTENT)) {
            mContent = savedInstanceState.getString(KEY_CONTENT);
        }

        // The launching intent must carry extras. Without a Dimfactor entry, Bundle.getDouble
        // gives 0.0 and the title size becomes zero.
        _dimfactor = getIntent().getExtras().getDouble("Dimfactor");

        setContentView(R.layout.office_menu_layout);

        adView = (AdView) this.findViewById(R.id.bannerAd);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        TextView title = (TextView) findViewById(R.id.officeMenu_title);
        // Size is 40 times the factor times an integer resource; for example, factor 1.5 and
        // resource 1 give 60.
        title.setTextSize((float)(40*_dimfactor)*getResources().getInteger(R.integer.whatIsVastuTitle));
        title.setTextColor(getResources().getColor(R.color.TitleText));


        DBFetchEngine fetchEngine = new DBFetchEngine();
        mMenuData = fetchEngine.fetchTypeList(mMenuValue);

        mListView = (ListView) findViewById(R.id.officeMenu_listView);
        mListView.setAdapter(new CommonOfficeListViewAdapter(this,
                mMenuData,getResources(),_dimfactor));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                InterstitialAds mInterstitial = InterstitialAds.getInstance(OfficeMenu.this);

                mInterstitial.setAdlistener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Runs once the ad is dismissed and opens the row stored in pos.
                        startActivity(pos);
                    }
                });

                // An ad is shown only when the shared counter reads -1 or 2 and an ad is loaded; a
                // counter of 0, for instance, falls to the else branch.
                if (mInterstitial.getScreenCount() == -1 && mInterstitial.isAdReady()) {
                    mInterstitial.showInterstitial();
                    pos = position;
                } else if (mInterstitial.getScreenCount() == 2 && mInterstitial.isAdReady()) {
                    mInterstitial.showInterstitial();
                    pos = position;
                } else {
                    // The counter is advanced by one and the row opens at once, with no ad.
                    mInterstitial.updateScreenCount(1);
                    startActivity(position);

                }



            }
        });


    }

    /**
     * Opens TransitionHelper2Activity for a row, passing the index as _LIST_ID and the scale under
     * DIFFACTOR, not the Dimfactor key read in onCreate.
     */
    private void startActivity(int position){
        Intent intent = new Intent(this, TransitionHelper2Activity.class);
        intent.putExtra("_TYPE", "Office");
        intent.putExtra("_LIST_ID", position);
        intent.putExtra("DIFFACTOR", _dimfactor);
        startActivity(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_CONTENT,mContent);
    }

}
