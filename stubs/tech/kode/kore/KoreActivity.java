// Stand-in for the Kore engine's activity: it does only the host's part, handing the running
// activity to the game's Java side and forwarding its lifecycle to SelraTix.
package tech.kode.kore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import selratix.SelraTix;

public class KoreActivity extends Activity {

	private static KoreActivity instance;

	public static KoreActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		SelraTix.onCreate();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SelraTix.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SelraTix.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SelraTix.onPause();
	}

	@Override
	protected void onDestroy() {
		SelraTix.onDestroy();
		super.onDestroy();
	}
}
