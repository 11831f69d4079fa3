/*
 * Launch screen that shows a layout and waits for the sum of two integer resource delays. It then
 * opens the home screen through MActivityManager and finishes itself. A CountDownTimer drives the
 * wait, and its ticks do nothing.
 */
package com.pelmebex.vastu;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;

public class SplashScreen extends Activity {

	protected int splashTime = 1500;
	protected int mangosplashTime = 1000;

	private SplashTimeOut mSplashTimeOut = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.launcher_screen);

		// The resource values replace the field defaults, and only their sum matters; values of
		// 1500 and 1000 give a 2500 ms wait.
		splashTime = getResources().getInteger(R.integer.mango_splash_limit);
		mangosplashTime = getResources().getInteger(R.integer.application_splash_limit);
		mSplashTimeOut = new SplashTimeOut(splashTime + mangosplashTime, 100);
		mSplashTimeOut.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Back during the splash finishes it; the home screen then does not open.
		mSplashTimeOut.cancel();
	}

	public void StartAppMainActivity() {
		MActivityManager.startLandingActivity(SplashScreen.this);
	}

	private class SplashTimeOut extends CountDownTimer {

		public SplashTimeOut(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			StartAppMainActivity();
			// Finishing removes the splash, so Back from the home screen does not return to it.
			SplashScreen.this.finish();
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}

	}

}
