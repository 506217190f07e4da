/*
 * Tests purchase and restore through the IAP module against the billing stub. The stub cancels
 * every billing flow unless setPaying(true) has been called, which resetModules sets back to false
 * before each test. Bought items stay in the stub's static list until they are consumed.
 */
package selratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import com.android.billingclient.api.BillingClient;

/** Jobs 5 (purchase) and 6 (restore). */
public class SelraTixIAPTest extends KoreHost {

	@Test
	public void paidPurchaseKeepsNoAdsAndConsumesOthers() {
		start();
		BillingClient.setPaying(true);
		SelraTixIAP.attemptPurchase("no_ads");
		SelraTixIAP.attemptPurchase("coins1");

		assertTrue(SelraTixIAP.isAvailable());
		assertTrue(SelraTixIAP.isPurchased("no_ads"));
		// no_ads is kept as owned, while coins1 is consumed right after purchase and so reads as
		// not purchased.
		assertFalse(SelraTixIAP.isPurchased("coins1"));
		assertEquals(Arrays.asList("NativeOnPurchaseSuccessCallback()", "NativeOnPurchaseSuccessCallback()"), log("kore"));
		// Exactly one consume: coins1's, not no_ads's.
		assertEquals(1, log("Billing").stream().filter(line -> line.startsWith("consumeAsync")).count());
	}

	@Test
	public void unpaidPurchaseFails() {
		start();
		SelraTixIAP.attemptPurchase("coins2");

		assertFalse(SelraTixIAP.isPurchased("coins2"));
		assertEquals(Arrays.asList("NativeOnPurchaseFailedCallback()"), log("kore"));
	}

	@Test
	public void restoreAndInitHandleOwnedPurchases() {
		start();
		BillingClient.setPaying(true);
		SelraTixIAP.attemptPurchase("no_ads");
		SelraTixIAP.attemptPurchase("coins3");
		SelraTixIAP.attemptRestore();

		// Index 2, because the two purchase callbacks come first.
		assertEquals("NativeOnRestoreSuccessCallback()", log("kore").get(2));
		assertTrue(log("Utilizer").contains("queryPurchases:no_ads"));
		// coins3 was consumed at purchase, so the store no longer lists it.
		assertFalse(log("Utilizer").contains("queryPurchases:coins3"));

		ShadowLog.clear();
		// Clearing the init flags makes the new start() run every init again. The IAP init then
		// finds no_ads in the store's static list, which outlives the activity.
		resetModules();
		start();
		assertTrue(log("Utilizer").contains("queryPurchases:no_ads"));
	}
}
