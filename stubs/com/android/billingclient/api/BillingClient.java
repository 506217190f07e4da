// Stand-in for the Play Billing library; billing is a service that is not rebuilt. The connection
// sets up OK and the store answers unpaid: a billing flow ends in USER_CANCELED with no purchase,
// unless a test's own call has set setPaying(true), when it ends in OK with a Purchase of the sku,
// which queryPurchases lists until consumeAsync consumes it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BillingClient {

	public @interface BillingResponse {
		int OK = 0;
		int USER_CANCELED = 1;
	}

	public @interface SkuType {
		String INAPP = "inapp";
	}

	private static final String TAG = "Billing";

	private static boolean paying = false;

	/** The player's purchases, kept by the store across connections. */
	private static final List<Purchase> purchases = new ArrayList<>();

	private final PurchasesUpdatedListener listener;

	private BillingClient(PurchasesUpdatedListener listener) {
		this.listener = listener;
	}

	/** Only a test's own call sets the store to pay. */
	public static void setPaying(boolean pays) {
		paying = pays;
	}

	public static Builder newBuilder(Context context) {
		return new Builder();
	}

	public void startConnection(BillingClientStateListener stateListener) {
		stateListener.onBillingSetupFinished(BillingResponse.OK);
	}

	public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
		Log.i(TAG, "querySkuDetailsAsync " + params);
		detailsListener.onSkuDetailsResponse(BillingResponse.OK, params.getSkusList());
	}

	public Purchase.PurchasesResult queryPurchases(String skuType) {
		Log.i(TAG, "queryPurchases " + skuType + " " + purchases);
		return new Purchase.PurchasesResult(new ArrayList<>(purchases));
	}

	public int launchBillingFlow(Activity activity, BillingFlowParams params) {
		Log.i(TAG, "launchBillingFlow " + params + " paying=" + paying);
		if (!paying) {
			listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
			return BillingResponse.OK;
		}
		Purchase purchase = new Purchase(params.getSku(), UUID.randomUUID().toString());
		purchases.add(purchase);
		List<Purchase> bought = new ArrayList<>();
		bought.add(purchase);
		listener.onPurchasesUpdated(BillingResponse.OK, bought);
		return BillingResponse.OK;
	}

	public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
		Log.i(TAG, "consumeAsync " + purchaseToken);
		purchases.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
		if (consumeListener != null) {
			consumeListener.onConsumeResponse(BillingResponse.OK, purchaseToken);
		}
	}

	public static final class Builder {

		private PurchasesUpdatedListener listener;

		public Builder setListener(PurchasesUpdatedListener listener) {
			this.listener = listener;
			return this;
		}

		public BillingClient build() {
			return new BillingClient(listener);
		}
	}
}
