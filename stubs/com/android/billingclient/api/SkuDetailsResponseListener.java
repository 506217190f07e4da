// Stand-in for the Play Billing library: the answer to a product details query.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {

	void onSkuDetailsResponse(int responseCode, List skuDetailsList);
}
