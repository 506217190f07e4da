// Stand-in for the Google Mobile Ads SDK's entry point; the ad service is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

	/** The tag under which the ads stand-in logs what it is handed. */
	public static final String TAG = "Ads";

	public static void initialize(Context context, String appId) {
		Log.i(TAG, "initialize appId=" + appId);
	}

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
		return new RewardedVideoAd();
	}
}
