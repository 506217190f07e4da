package selratix;

import static java.util.stream.Collectors.toList;

import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import com.android.billingclient.api.BillingClient;

import tech.kode.kore.KoreActivity;

/**
 * Starts the game as the engine's activity does, with the modules' static state reset first, and
 * reads back what the stand-ins and the native library logged.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class KoreHost {

	protected ActivityController<KoreActivity> host;
	protected KoreActivity activity;

	@Before
	public void resetModules() {
		SelraTixAnalytics.isInited = false;
		SelraTixAds.isInited = false;
		SelraTixIAP.isInited = false;
		SelraTixGameService.isInited = false;
		BillingClient.setPaying(false);
	}

	protected void start() {
		host = Robolectric.buildActivity(KoreActivity.class).setup();
		activity = host.get();
	}

	protected static List<String> log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(toList());
	}
}
