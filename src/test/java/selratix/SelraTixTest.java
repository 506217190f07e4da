/*
 * Tests how the host starts and forwards the lifecycle, how analytics parses event strings, and
 * how SelraTixTools.stringToMap decodes them. Event parameters are URL-encoded key=value pairs
 * joined by "&". Each module's isInited flag guards its init and lifecycle work.
 */
package selratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** Jobs 1 (start and lifecycle) and 2 (analytics). */
public class SelraTixTest extends KoreHost {

	@Test
	public void hostInitsEachModuleOnceInOrderAndForwardsLifecycle() {
		start();
		// A second onCreate after start() checks that each isInited flag stops a module from
		// initing twice. The checks below expect one initialize line per SDK stub.
		SelraTix.onCreate();

		List<String> steps = log("Utilizer");
		int analytics = steps.indexOf("SelraTixAnalytics init... ");
		int ads = steps.indexOf("SelraTixAds init... ");
		int iap = steps.indexOf("SelraTixIAP init... ");
		int gameService = steps.indexOf("SelraTixGameService init... ");
		// The first index of each init line shows the order: analytics, ads, IAP, game service.
		assertTrue(0 <= analytics && analytics < ads && ads < iap && iap < gameService);
		assertEquals(1, log("GameAnalytics").stream().filter(line -> line.startsWith("initialize")).count());
		assertEquals(1, log("Ads").stream().filter(line -> line.startsWith("initialize")).count());
		assertEquals(1, log("Billing").stream().filter(line -> line.startsWith("queryPurchases")).count());
		assertEquals(1, steps.stream().filter(line -> line.equals("gameServ init")).count());
		assertTrue(log("GameAnalytics").get(0).contains("build=1.0"));

		host.pause().stop().destroy();
		// The resume comes from setup() during start(); pause and destroy come from the calls
		// above. Load lines are filtered out.
		assertEquals(Arrays.asList("rewarded resume", "rewarded pause", "rewarded destroy"),
				log("Ads").stream().filter(line -> line.startsWith("rewarded ") && !line.contains("loadAd")).toList());
	}

	@Test
	public void lifecycleSkipsModulesNotInited() {
		start();
		// Clearing the flags after start() makes the lifecycle calls below skip these two modules.
		SelraTixAds.isInited = false;
		SelraTixGameService.isInited = false;
		SelraTix.onPause();
		SelraTix.onActivityResult(SelraTixGameService.RC_LEADERBOARD, 0, null);

		assertFalse(log("Ads").contains("rewarded pause"));
		assertFalse(log("Utilizer").stream().anyMatch(line -> line.startsWith("gameServ onActivityResult")));
	}

	@Test
	public void analyticsSendsEachEventTypeWithItsFields() {
		start();
		SelraTixAnalytics.logEventParams("progress",
				"progressionStatus=complete&progression01=world1&progression02=level%202&value=30");
		SelraTixAnalytics.logEventParams("progress", "progressionStatus=lost&progression01=world1&value=0");
		SelraTixAnalytics.logEventParams("resource",
				"flowType=sink&resourceCurrency=coins&amount=5&itemType=shop&itemId=hat");
		SelraTixAnalytics.logEventParams("resource",
				"flowType=earn&resourceCurrency=coins&amount=7&itemType=gameComplete&itemId=level1");
		SelraTixAnalytics.logEventParams("design", "eventId=tutorial:done&value=1");

		// Index 0 is the initialize line, hence subList(1, 6). For example, "complete" maps to
		// Complete, "lost" to Fail, "sink" to Sink and "earn" to Source. "level%202" decodes to
		// "level 2", and a missing progression key logs null.
		assertEquals(Arrays.asList(
				"progression status=Complete progression01=world1 progression02=level 2 progression03=null score=30",
				"progression status=Fail progression01=world1 progression02=null progression03=null score=0",
				"resource flowType=Sink currency=coins amount=5 itemType=shop itemId=hat",
				"resource flowType=Source currency=coins amount=7 itemType=gameComplete itemId=level1",
				"design eventId=tutorial:done value=1"), log("GameAnalytics").subList(1, 6));
	}

	@Test
	public void analyticsLogsBadTypeAndDropsNulls() {
		start();
		SelraTixAnalytics.logEventParams("purchase", "eventId=x&value=1");
		SelraTixAnalytics.logEventParams(null, "eventId=x&value=1");
		SelraTixAnalytics.logEventParams("design", null);

		// Only the initialize line is there: none of the three calls sends an event. Only one of
		// them gets as far as the eventType log line.
		assertEquals(1, log("GameAnalytics").size());
		assertEquals(1, log("Utilizer").stream().filter(line -> line.startsWith("logEventParams eventType=")).count());
		assertTrue(log("Utilizer").contains("logEventParams BAD eventType=purchase!!!"));
	}

	@Test
	public void stringToMapDecodesPairsAndKeepsKeysWithoutValue() {
		Map<String, String> map = SelraTixTools.stringToMap("name=a%26b&empty&sum=1%2B1");

		// %26 decodes to "&" and %2B to "+", and a key with no "=" maps to the empty string.
		assertEquals("a&b", map.get("name"));
		assertEquals("", map.get("empty"));
		assertEquals("1+1", map.get("sum"));
	}
}
