// Stand-in for the ad SDK, which no registry used here serves: a full-screen ad. It serves no ads, so
// an interstitial is never loaded and there is nothing to show.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
	private int requests;

	public InterstitialAd(Context pContext) {
	}

	public void loadAd(AdRequest pRequest) {
		requests++;
		Log.i("InterstitialAd", "interstitial asked for (" + requests + "); the stand-in serves none");
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
