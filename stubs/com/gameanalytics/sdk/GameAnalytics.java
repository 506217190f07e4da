// Stand-in for the GameAnalytics SDK; its collector is a service that is not rebuilt. It keeps what
// it is configured with and logs each event it is handed, with every field, under the tag
// "GameAnalytics".
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.Arrays;

public final class GameAnalytics {

	private static final String TAG = "GameAnalytics";

	private static String build;
	private static String[] resourceCurrencies = {};
	private static String[] resourceItemTypes = {};

	public static void configureBuild(String build) {
		GameAnalytics.build = build;
	}

	public static void configureAvailableResourceCurrencies(String... currencies) {
		resourceCurrencies = currencies;
	}

	public static void configureAvailableResourceItemTypes(String... itemTypes) {
		resourceItemTypes = itemTypes;
	}

	/**
	 * Unlike the real SDK, which starts a session and sends events to its collector, this stub
	 * only writes a log line, here with the keys and configured values.
	 */
	public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
		Log.i(TAG, "initialize gameKey=" + gameKey + " secretKey=" + secretKey + " build=" + build
				+ " currencies=" + Arrays.toString(resourceCurrencies) + " itemTypes=" + Arrays.toString(resourceItemTypes));
	}

	public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression01,
			String progression02, String progression03, int score) {
		Log.i(TAG, "progression status=" + status + " progression01=" + progression01 + " progression02="
				+ progression02 + " progression03=" + progression03 + " score=" + score);
	}

	public static void addResourceEventWithFlowType(GAResourceFlowType flowType, String currency, int amount,
			String itemType, String itemId) {
		Log.i(TAG, "resource flowType=" + flowType + " currency=" + currency + " amount=" + amount + " itemType="
				+ itemType + " itemId=" + itemId);
	}

	public static void addDesignEventWithEventId(String eventId, int value) {
		Log.i(TAG, "design eventId=" + eventId + " value=" + value);
	}
}
