/*
 * Loads and shows a rewarded video and an interstitial through the Mobile Ads SDK, and reports
 * their outcomes to native code in the kore library. init creates both ads and starts their first
 * loads. Each listener sets a loaded flag that the ready checks read, reloads after its ad closes,
 * and retries a failed load after timeToReloadAds milliseconds. Load and show calls are posted to
 * the activity's UI thread. init must run before onResume, onPause or onDestroy, which use
 * rewardedVideoAd without a null check.
 */
package selratix;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.Timer;
import java.util.TimerTask;

import tech.kode.kore.KoreActivity;

public class SelraTixAds {

	static {
		// Loaded when the class is initialised, so the Native methods declared below can resolve
		// when a listener or show request calls them.
		System.loadLibrary("kore");
	}

	public static boolean isInited = false;

	public static String testDeviceId = "923CA169054AEC2680B7C56EBDBF9762";
	public static String rewardedAdID = "YOUR_REWARDED_AD_UNIT_ID";
	public static String fullscreenAdID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	public static String appID = "YOUR_ADMOB_APP_ID";

	/**
	 * Delay in milliseconds before a failed load is retried; 100000 ms is 100 seconds.
	 */
	public static int timeToReloadAds = 100000;

	// Reward ad
	private static boolean isRewarded = false;
	/**
	 * Type and amount from the last onRewarded, handed to native code when the video closes.
	 */
	private static String rewardType = "";
	private static int rewardAmount = 0;
	static RewardedVideoAd rewardedVideoAd;

	// FullscreenAd
	static InterstitialAd fullscreenAd;

	/**
	 * When no interstitial is loaded, the unavailable callback runs at once on the caller's thread
	 * instead of waiting for an ad.
	 */
	public static void showFullscreenAd() {
		if (fullscreenAdIsReady()) {
			KoreActivity.getInstance().runOnUiThread(new FullscreenAdShowTask());
		} else {
			onFullscreenUnavailableCallback();
		}
	}

	public static void showRewardedAd() {
		if (rewardedAdIsReady()) {
			// Cleared before showing, so a reward from an earlier viewing cannot turn this close
			// into a grant.
			isRewarded = false;
			KoreActivity.getInstance().runOnUiThread(new RewardedAdShowTask());
		} else {
			onRewardUnavailableCallback();
		}
	}

	public static void init() {

		// Later calls return at once, so the SDK, both ads and their listeners are set up only
		// once.
		if (isInited) {
			return;
		} else {
			isInited = true;
		}

		// Debug builds swap in fixed unit IDs before either ad is created, because both
		// initializers read these fields.
		if (SelraTix.IS_DEBUG) {
			rewardedAdID = "ca-app-pub-3940256099942544/5224354917";
			fullscreenAdID = "ca-app-pub-3940256099942544/1033173712";
		}

		// The SDK is initialised with the app ID before either ad is created or loaded.
		MobileAds.initialize(KoreActivity.getInstance(), appID);

		initRewardAd();
		initFullscreenAd();
	}

	public static void onResume() {
		rewardedVideoAd.resume(KoreActivity.getInstance());

	}

	public static void onPause() {
		rewardedVideoAd.pause(KoreActivity.getInstance());

	}

	public static void onDestroy() {
		rewardedVideoAd.destroy(KoreActivity.getInstance());
	}

	public static void initRewardAd() {

		// Use an activity context to get the rewarded video instance.
		rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(KoreActivity.getInstance());
		rewardAdLoaded = false;
		rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			@Override
			public void onRewarded(RewardItem reward) {
				SelraTixTools.log("onRewardedVideo onRewarded! currency: " + reward.getType() + "  amount: "
						+ reward.getAmount());

				isRewarded = true;
				rewardType = reward.getType();
				rewardAmount = reward.getAmount();
			}

			@Override
			public void onRewardedVideoAdLeftApplication() {
				SelraTixTools.log("onRewardedVideoAdLeftApplication");
			}

			@Override
			public void onRewardedVideoAdClosed() {
				SelraTixTools.log("onRewardedVideoAdClosed");
				// The next load starts before the outcome is reported, so rewardedAdIsReady is
				// already false while native code reacts.
				loadRewardedAd();
				// A viewing that never fired onRewarded leaves isRewarded false and is reported as
				// a decline.
				if (isRewarded) {
					onRewardGrantedCallback(rewardType, rewardAmount);
				} else {
					onRewardDeclinedCallback();
				}
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				SelraTixTools.log("onRewardedVideoAdFailedToLoad errorCode=" + errorCode);
				rewardAdLoaded = false;

				SelraTixTools.log("try to reload ads....");
				// Each failure schedules one retry on a new Timer, which ends after it; a retry
				// that fails again schedules another.
				Timer timer = new Timer();
				// The retry task cancels its own timer after loadRewardedAd, so each Timer thread
				// ends after one run.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						loadRewardedAd();
						timer.cancel();
					}
				}, timeToReloadAds);
			}

			@Override
			public void onRewardedVideoAdLoaded() {
				// This is the only place the flag turns true, and it is what makes
				// rewardedAdIsReady return true.
				rewardAdLoaded = true;
				SelraTixTools.log("onRewardedVideoAdLoaded");
			}

			@Override
			public void onRewardedVideoAdOpened() {
				SelraTixTools.log("onRewardedVideoAdOpened");
			}

			@Override
			public void onRewardedVideoStarted() {
				SelraTixTools.log("onRewardedVideoStarted");
			}

			@Override
			public void onRewardedVideoCompleted() {
				SelraTixTools.log("onRewardedVideoCompleted");
			}
		});

		loadRewardedAd();
	}

	private static void loadRewardedAd() {
		SelraTixTools.log("loadRewardedAd....");
		// Cleared before the load is queued, so rewardedAdIsReady reports false until
		// onRewardedVideoAdLoaded sets it again.
		rewardAdLoaded = false;
		// The load is posted to the UI thread because the timer retry calls this from a background
		// thread.
		KoreActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				rewardedVideoAd.loadAd(rewardedAdID, new AdRequest.Builder()
						.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
						.addTestDevice(testDeviceId).build());
			}
		});

	}

	public static boolean rewardedAdIsReady() {
		// True only after init created the ad and a load finished with no later reload or failure.
		return rewardedVideoAd != null && rewardAdLoaded;
	}

	private static boolean rewardAdLoaded = false;

	public static void initFullscreenAd() {
		KoreActivity activity = KoreActivity.getInstance();
		fullscreenAdLoaded = false;
		// The unit ID and listener are set before the first load, so every load result reaches the
		// flag below.
		fullscreenAd = new InterstitialAd(activity);
		fullscreenAd.setAdUnitId(fullscreenAdID);
		fullscreenAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				SelraTixTools.log("onAdLoaded");
				fullscreenAdLoaded = true;
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				SelraTixTools.log("onAdFailedToLoad: " + errorCode);
				fullscreenAdLoaded = false;

				SelraTixTools.log("try to reload ads....");
				Timer timer = new Timer();
				// This is the same one-shot retry as the rewarded ad: a new Timer fires once after
				// timeToReloadAds and is cancelled in its own task.
				timer.schedule(new TimerTask() {
					@Override
					public void run() {
						loadFullscreenAd();
						timer.cancel();
					}
				}, timeToReloadAds);
			}

			@Override
			public void onAdOpened() {
				SelraTixTools.log("onAdOpened");

			}

			@Override
			public void onAdLeftApplication() {
				SelraTixTools.log("onAdLeftApplication");
			}

			@Override
			public void onAdClosed() {
				SelraTixTools.log("onAdClosed");
				// Reloads before telling native code the ad closed, so a show right after the
				// close finds it not ready until onAdLoaded.
				loadFullscreenAd();
				onFullscreenCloseCallback();
			}

		});

		loadFullscreenAd();
	}

	private static void loadFullscreenAd() {
		SelraTixTools.log("loadFullscreenAd....");
		fullscreenAdLoaded = false;
		KoreActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				fullscreenAd.loadAd(new AdRequest.Builder()
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .addTestDevice(testDeviceId).build());

			}

		});

	}

	public static boolean fullscreenAdIsReady() {
		return fullscreenAd != null && fullscreenAdLoaded;
	}

	private static boolean fullscreenAdLoaded = false;

	/**
	 * Each wrapper forwards to its native method on the caller's thread: an SDK listener's thread,
	 * or the thread that asked for a show.
	 */
	public static void onRewardGrantedCallback(String rewardType, int rewardAmount) {
		NativeOnRewardGrantedCallback(rewardType, rewardAmount);
	}

	public static void onRewardDeclinedCallback() {
		NativeOnRewardDeclinedCallback();
	}

	public static void onRewardUnavailableCallback() {
		NativeOnRewardUnavailableCallback();
	}

	public static void onFullscreenCloseCallback() {
		NativeOnFullscreenCloseCallback();
	}

	public static void onFullscreenUnavailableCallback() {
		NativeOnFullscreenUnavailableCallback();
	}

	// Native functions
	public static native void NativeOnRewardGrantedCallback(String rewardType, int rewardAmount);

	public static native void NativeOnRewardDeclinedCallback();

	public static native void NativeOnRewardUnavailableCallback();

	public static native void NativeOnFullscreenCloseCallback();

	public static native void NativeOnFullscreenUnavailableCallback();

}
