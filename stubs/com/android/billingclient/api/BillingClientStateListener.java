// Stand-in for the Play Billing library.
package com.android.billingclient.api;

public interface BillingClientStateListener {

	void onBillingSetupFinished(int billingResponseCode);

	void onBillingServiceDisconnected();
}
