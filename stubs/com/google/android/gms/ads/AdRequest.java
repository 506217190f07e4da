// Stand-in for the Google Mobile Ads SDK: an ad request, which only carries its test devices.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class AdRequest {

	/** The error code of a load whose ad unit id is not well formed. */
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final List<String> testDevices;

	private AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	/** The ad server knows an ad unit only by a well-formed id; the placeholder ids fail. */
	public static boolean isValidAdUnitId(String adUnitId) {
		return adUnitId != null && adUnitId.matches("ca-app-pub-\\d+/\\d+");
	}

	@Override
	public String toString() {
		return "AdRequest testDevices=" + testDevices;
	}

	public static final class Builder {

		private final List<String> testDevices = new ArrayList<>();

		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<>(testDevices));
		}
	}
}
