package com.pelmebex.common;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial ad shared by the list screens. The screen count starts at -1, each screen
 * opened without an ad adds to it, and showing an ad sets it to 0 and loads the next ad.
 */
public class InterstitialAds {

	private static final String AD_UNIT_ID = "vastu-interstitial";
	private static InterstitialAds mInstance;

	private final InterstitialAd mInterstitialAd;
	private int mScreenCount = -1;

	private InterstitialAds(Context context) {
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId(AD_UNIT_ID);
		loadAd();
	}

	public static InterstitialAds getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new InterstitialAds(context.getApplicationContext());
		}
		return mInstance;
	}

	public static void DestroyInstance() {
		mInstance = null;
	}

	private void loadAd() {
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	public void setAdlistener(AdListener listener) {
		mInterstitialAd.setAdListener(listener);
	}

	public boolean isAdReady() {
		return mInterstitialAd.isLoaded();
	}

	public void showInterstitial() {
		mInterstitialAd.show();
		mScreenCount = 0;
		loadAd();
	}

	public int getScreenCount() {
		return mScreenCount;
	}

	public void updateScreenCount(int count) {
		mScreenCount += count;
	}
}
