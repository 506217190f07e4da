/*
 * Starts the analytics, ads, purchase and game-service modules in a fixed order, then passes
 * activity results and lifecycle events on to the modules whose own init has run.
 */
package selratix;

import android.content.Intent;

public class SelraTix {

	public static boolean IS_DEBUG = false;

	/**
	 * Each module's init is logged before it runs, so the last log line shows which step was
	 * reached if one of them throws.
	 */
	public static void onCreate() {

		SelraTixTools.log("SelraTixAnalytics init... ");
		SelraTixAnalytics.init();

		SelraTixTools.log("SelraTixAds init... ");
		SelraTixAds.init();

		SelraTixTools.log("SelraTixIAP init... ");
		SelraTixIAP.init();

		SelraTixTools.log("SelraTixGameService init... ");
		SelraTixGameService.init();

		SelraTixTools.log("SelraTix done!");
	}

	/**
	 * Results reach the game service only after its init has set isInited; earlier ones are
	 * dropped.
	 */
	public static void onActivityResult( int requestCode, int resultCode, Intent data) {	
		if (SelraTixGameService.isInited) {
			SelraTixGameService.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Ad lifecycle calls are skipped until SelraTixAds.init has created the rewarded ad.
	 */
	public static void onResume() {
		if (SelraTixAds.isInited) {
			SelraTixAds.onResume();
		}
	}

	public static void onPause() {
		if (SelraTixAds.isInited) {
			SelraTixAds.onPause();
		}
	}

	public static void onDestroy() {
		if (SelraTixAds.isInited) {
			SelraTixAds.onDestroy();
		}
	}

}
