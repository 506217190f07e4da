// Stand-in for the Play Billing library: what a billing flow buys.
package com.android.billingclient.api;

/**
 * Carries a billing flow's sku and type; toString gives type:sku, e.g. inapp:gold.
 */
public class BillingFlowParams {

	private final String sku;
	private final String type;

	private BillingFlowParams(String sku, String type) {
		this.sku = sku;
		this.type = type;
	}

	public static Builder newBuilder() {
		return new Builder();
	}

	String getSku() {
		return sku;
	}

	@Override
	public String toString() {
		return type + ":" + sku;
	}

	public static final class Builder {

		private String sku;
		private String type;

		public Builder setSku(String sku) {
			this.sku = sku;
			return this;
		}

		public Builder setType(String type) {
			this.type = type;
			return this;
		}

		public BillingFlowParams build() {
			return new BillingFlowParams(sku, type);
		}
	}
}
