/*
 * Tests the rewarded and interstitial ads. Each test starts the host, which inits the ads module
 * and loads each ad once through the ad stubs, then shows ads and checks two logs: the native
 * callbacks under "kore" and the stubs' loadAd lines under "Ads". The stubs load only ids of the
 * form ca-app-pub-digits/digits, so tests that expect a ready ad set IS_DEBUG before start().
 */
package selratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/** Jobs 3 (rewarded ad) and 4 (interstitial). */
public class SelraTixAdsTest extends KoreHost {

	/**
	 * IS_DEBUG and timeToReloadAds are static, so without this reset a value set by one test would
	 * reach the tests after it.
	 */
	@After
	public void leaveDebug() {
		SelraTix.IS_DEBUG = false;
		SelraTixAds.timeToReloadAds = 100000;
	}

	/**
	 * Counts one line per load of the given kind ("rewarded" or "interstitial"). The load at start
	 * gives 1, and the reload after a show gives 2.
	 */
	private static long loads(String kind) {
		return log("Ads").stream().filter(line -> line.startsWith(kind + " loadAd")).count();
	}

	@Test
	public void rewardedShowGrantsThenDeclinesWhenClosedEarly() {
		SelraTix.IS_DEBUG = true;
		start();
		assertTrue(SelraTixAds.rewardedAdIsReady());

		SelraTixAds.showRewardedAd();
		// 2 means the load at start plus one reload after the ad closed.
		assertEquals(2, loads("rewarded"));
		assertTrue(SelraTixAds.rewardedAdIsReady());

		// The stub then skips completion and the reward, and clears the flag itself. So the first
		// show is granted the stub's fixed reward (coins, 10) and only this second one is
		// declined.
		RewardedVideoAd.closeEarly = true;
		SelraTixAds.showRewardedAd();
		assertEquals(Arrays.asList("NativeOnRewardGrantedCallback(coins, 10)", "NativeOnRewardDeclinedCallback()"),
				log("kore"));
	}

	@Test
	public void interstitialShowReportsCloseAndReloads() {
		SelraTix.IS_DEBUG = true;
		start();
		assertTrue(SelraTixAds.fullscreenAdIsReady());

		SelraTixAds.showFullscreenAd();
		assertEquals(Arrays.asList("NativeOnFullscreenCloseCallback()"), log("kore"));
		assertEquals(2, loads("interstitial"));
		assertTrue(SelraTixAds.fullscreenAdIsReady());
	}

	@Test
	public void placeholderIdsFailToLoadReportUnavailableAndRetry() throws InterruptedException {
		SelraTixAds.rewardedAdID = "YOUR_REWARDED_AD_UNIT_ID";
		SelraTixAds.fullscreenAdID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		SelraTixAds.timeToReloadAds = 50;
		start();
		// The placeholder ids fail the stubs' id pattern, so both loads at start fail.
		assertFalse(SelraTixAds.rewardedAdIsReady());
		assertFalse(SelraTixAds.fullscreenAdIsReady());

		SelraTixAds.showRewardedAd();
		SelraTixAds.showFullscreenAd();
		assertEquals(Arrays.asList("NativeOnRewardUnavailableCallback()", "NativeOnFullscreenUnavailableCallback()"),
				log("kore"));

		// Retries may already run while the host starts; after this, each one still pending waits 100 s.
		Thread.sleep(500);
		SelraTixAds.timeToReloadAds = 100000;
		shadowOf(Looper.getMainLooper()).idle();
		// At least, not exactly, 2, because how many retries have run depends on timing. Each kind
		// needs one retry beyond its load at start.
		assertTrue(loads("rewarded") >= 2);
		assertTrue(loads("interstitial") >= 2);
	}
}
