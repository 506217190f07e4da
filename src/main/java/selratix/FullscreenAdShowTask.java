package selratix;

/**
 * Shows the interstitial; needs fullscreenAd created by SelraTixAds.init.
 */
final class FullscreenAdShowTask implements Runnable {

	@Override
	public void run() {
		SelraTixAds.fullscreenAd.show();
	}
	
}
