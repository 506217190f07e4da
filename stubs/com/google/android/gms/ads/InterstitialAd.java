// Stand-in for the Google Mobile Ads SDK's interstitial: a load succeeds for a well-formed ad unit
// id and fails for any other; show() of a loaded ad opens it and closes it. The ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		Log.i(MobileAds.TAG, "interstitial loadAd " + adUnitId + " " + request);
		loaded = AdRequest.isValidAdUnitId(adUnitId);
		if (loaded) {
			listener.onAdLoaded();
		} else {
			listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		}
	}

	public void show() {
		Log.i(MobileAds.TAG, "interstitial show loaded=" + loaded);
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onAdOpened();
		listener.onAdClosed();
	}
}
