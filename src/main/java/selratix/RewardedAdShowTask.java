package selratix;

/**
 * Shows the rewarded ad; needs rewardedVideoAd created by SelraTixAds.init.
 */
final class RewardedAdShowTask implements Runnable {

	@Override
	public void run() {
		SelraTixAds.rewardedVideoAd.show();
	}
	
}
