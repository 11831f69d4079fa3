// Stand-in for the Google Mobile Ads listener: callbacks an ad calls back into.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
