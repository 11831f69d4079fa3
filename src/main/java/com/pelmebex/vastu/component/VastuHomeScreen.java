/*
 * Main screen: it loads a banner ad, creates the InterstitialAds instance, stores display scale
 * factors in static fields and asks for storage permissions. It then opens the bundled database
 * before the pager of home pages is built. When the stored app version name differs from the
 * installed one, the old database is deleted before it is created and opened again. On a first
 * Back press, the screen may open a more-apps screen when AppRater says so. onDestroy closes the
 * database and destroys the interstitial instance.
 */
package com.pelmebex.vastu.component;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelmebex.common.AppRater;
import com.pelmebex.common.InterstitialAds;
import com.pelmebex.common.MoreappsDialog;
import com.pelmebex.vastu.R;
import com.pelmebex.vastu.database.VastuDataBaseHandler;
import com.viewpagerindicator.CirclePageIndicator;

public class VastuHomeScreen extends BaseSampleActivity {

	public static int mMenuValue = 9;
	public int DISPLAYFACTOR = 0;
	private RelativeLayout adLayout;
	private AdView adView;
	private int displayHeight;
	public static double displayWidth;
	public static double displayWidthFactor;
	public static double dimfactor;
	public static int _addFixtireHight;
	private SensorManager mSensorManager;
	/**
	 * Request code that onRequestPermissionsResult uses to recognise the storage request.
	 */
	public final static int MY_PERMISSIONS_REQUEST_STORAGE = 1;
	public static VastuDataBaseHandler _VastuDataBaseHandler;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.component_launcher);

		adView = (AdView) findViewById(R.id.bannerAd);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		InterstitialAds.getInstance(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		displayHeight = dm.heightPixels;
		displayWidth = dm.widthPixels;
		displayWidthFactor = displayWidth / 480;

		// Height in dp divided by 854; for example, 1280 px at density 2 gives 640 / 854, about
		// 0.75, which is passed to every home page.
		dimfactor = (double) displayHeight
				/ (854 * dm.density);
		// This replaces the width-based value above, so displayWidthFactor ends as raw height
		// pixels over 854; for example, 1280 / 854 is about 1.5.
		displayWidthFactor = displayHeight / 854.0;

		getPermissions();

		_VastuDataBaseHandler = new VastuDataBaseHandler(this);
		if (isAppVersionUpgraded()) // delete the previous data if version
									// upgraded
		{
			// A failed delete is only logged, and creation is still attempted.
			try {
				_VastuDataBaseHandler.deleteCurrentDataBase();
			} catch (Exception e) {
				Log.d("", "database", e);
			}
		}
		// Failures in create or open are only logged, and startup continues with the pager.
		try {
			_VastuDataBaseHandler.createDataBase();
			_VastuDataBaseHandler.openDataBase();
		} catch (Exception e) {
			Log.d("", "database", e);
		}
		// Pages that the system restores read the database as super.onCreate creates them, so it
		// is opened first.
		super.onCreate(savedInstanceState);

		mAdapter = new TestTitleFragmentAdapter(getSupportFragmentManager(),
				dimfactor);

		mPager = (ViewPager) findViewById(R.id.pager);
		mPager.setAdapter(mAdapter);
		// Keeps up to four pages on each side alive, so once the user leaves the first page, all
		// six stay built.
		mPager.setOffscreenPageLimit(4);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		mIndicator.setViewPager(mPager);
	}

	private void getPermissions() {
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
					&& checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
						MY_PERMISSIONS_REQUEST_STORAGE);
				return;


			}
		}
	}
	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_STORAGE: {

				// an empty result means the request was cancelled
				if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "App might not work properly, if permissions not given", Toast.LENGTH_SHORT).show();
				}
				return;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the static handler opened in onCreate, then destroys the shared interstitial
		// instance.
		_VastuDataBaseHandler.close();
		InterstitialAds.DestroyInstance();

	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			// Only the first event of a Back press is checked; when AppRater.appLaunched returns
			// true, the more-apps screen opens and this one finishes, and the key still goes to
			// super.
			if (rateThisApp()) {
				startActivity(new Intent(VastuHomeScreen.this,
						MoreappsDialog.class));
				finish();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	protected boolean rateThisApp() {
		return AppRater.appLaunched(VastuHomeScreen.this);
	}

	private boolean isAppVersionUpgraded() {

		SharedPreferences m_Preference = getSharedPreferences(
				"ApplicationVersionHandler", MODE_PRIVATE);
		SharedPreferences.Editor m_PrefEditor = m_Preference.edit();

		boolean isUpgraded = false;

		// A first run has nothing stored, so unless the version name is "0", it counts as an
		// upgrade, and the current name is then saved.
		String previousAppVersion = m_Preference.getString(
				"CurrentVastuAppVersion", "0");

		// If the package lookup fails, "1.0" is compared instead.
		String currentAppVersion = "1.0";
		try {
			currentAppVersion = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Unchanged means the current name equals the stored one.
		if (currentAppVersion.equals(previousAppVersion)) {
			isUpgraded = false;
		} else {
			// Marking the upgrade also commits the current name synchronously, so the next launch
			// compares against it.
			isUpgraded = true;
			// save the curr version
			m_PrefEditor.putString("CurrentVastuAppVersion", currentAppVersion)
					.commit();
		}

		return isUpgraded;
	}
}
