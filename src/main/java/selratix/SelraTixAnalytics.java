/*
 * Configures the GameAnalytics SDK once with the app's version name, one currency and a fixed list
 * of item types. It then turns event strings from the game into progression, resource or design
 * events. init must run first. logEventParams turns its parameter string into a map with
 * SelraTixTools.stringToMap and picks the event kind from eventType.
 */
package selratix;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GAResourceFlowType;
import com.gameanalytics.sdk.GameAnalytics;

import java.util.Map;

import tech.kode.kore.KoreActivity;

public class SelraTixAnalytics {

	public static String secretKeyId = "YOUR_GAMEANALYTICS_SECRET_KEY";
	public static String gameKeyId = "YOUR_GAMEANALYTICS_GAME_KEY";

	public static boolean isInited = false;

	public static void init() {
		
		if (isInited) {
			return;
		} else {
			isInited = true;
		}

		KoreActivity activity = KoreActivity.getInstance();
		// This fallback label is kept when the package lookup throws, since the exception is
		// ignored.
		String versionStr = "0.0.0 unknown";
		try {
			versionStr = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		} catch (Exception e) {
		}

		// Build, currency and item types are all set before initializeWithGameKey starts the SDK.
		GameAnalytics.configureBuild(versionStr);
		GameAnalytics.configureAvailableResourceCurrencies("coins");
		GameAnalytics.configureAvailableResourceItemTypes("upgrade", "style", "shop", "gameComplete", "survComplete",
				"gameFail", "survivalComplete");
		
		GameAnalytics.initializeWithGameKey(activity,gameKeyId,  secretKeyId);
	}

	public static void logEventParams(String eventType, String strParams) {
		// Null input returns without logging or sending anything.
		if (eventType == null || strParams == null) {
			return;
		}

		SelraTixTools.log("logEventParams eventType=" + eventType + " params=" + strParams);
		Map<String, String> params = SelraTixTools.stringToMap(strParams);

		if (eventType.equals("progress")) {
			// progressionStatus maps start to Start, complete to Complete and any other value to
			// Fail; value is parsed as a decimal int, so "3" gives 3.
			GameAnalytics.addProgressionEventWithProgressionStatus(
					params.get("progressionStatus").equals("start") ? GAProgressionStatus.Start
							: params.get("progressionStatus").equals("complete") ? GAProgressionStatus.Complete
									: GAProgressionStatus.Fail,
					params.get("progression01"), params.get("progression02"), params.get("progression03"),
					Integer.parseInt(params.get("value")));

		} else if (eventType.equals("resource")) {
			// flowType sink gives Sink and any other value gives Source; for example flowType=sink
			// with amount=50 records 50 of resourceCurrency for itemType and itemId.
			GameAnalytics.addResourceEventWithFlowType(
					params.get("flowType").equals("sink") ? GAResourceFlowType.Sink : GAResourceFlowType.Source,
					params.get("resourceCurrency"), Integer.parseInt(params.get("amount")), params.get("itemType"),
					params.get("itemId"));

		} else if (eventType.equals("design")) {
			GameAnalytics.addDesignEventWithEventId(params.get("eventId"), Integer.parseInt(params.get("value")));

		} else {
			// Unknown types are only logged, so a misspelt eventType records nothing.
			SelraTixTools.log("logEventParams BAD eventType=" + eventType + "!!!");
		}

	}
}
