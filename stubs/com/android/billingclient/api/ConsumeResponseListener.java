// Stand-in for the Play Billing library.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

	void onConsumeResponse(int responseCode, String purchaseToken);
}
