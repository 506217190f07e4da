// Stand-in for the Google Mobile Ads SDK's rewarded video ad: a load succeeds for a well-formed ad
// unit id and fails for any other; show() of a loaded ad plays it to its end, rewards, then closes
// it. The ad service is not rebuilt.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

	/** The reward that the ad unit grants. */
	public static final RewardItem REWARD = new RewardItem("coins", 10);

	/** Set only by a test's own call: the viewer closes the next ad before its end. */
	public static boolean closeEarly = false;

	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
		this.listener = listener;
	}

	public void loadAd(String adUnitId, AdRequest request) {
		Log.i(MobileAds.TAG, "rewarded loadAd " + adUnitId + " " + request);
		loaded = AdRequest.isValidAdUnitId(adUnitId);
		if (loaded) {
			listener.onRewardedVideoAdLoaded();
		} else {
			listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		}
	}

	public void show() {
		Log.i(MobileAds.TAG, "rewarded show loaded=" + loaded);
		if (!loaded) {
			return;
		}
		loaded = false;
		listener.onRewardedVideoAdOpened();
		listener.onRewardedVideoStarted();
		if (!closeEarly) {
			listener.onRewardedVideoCompleted();
			listener.onRewarded(REWARD);
		}
		closeEarly = false;
		listener.onRewardedVideoAdClosed();
	}

	public void resume(Context context) {
		Log.i(MobileAds.TAG, "rewarded resume");
	}

	public void pause(Context context) {
		Log.i(MobileAds.TAG, "rewarded pause");
	}

	public void destroy(Context context) {
		Log.i(MobileAds.TAG, "rewarded destroy");
	}
}
