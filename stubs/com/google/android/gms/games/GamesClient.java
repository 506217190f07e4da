// Stand-in for Google Play games services: where the service's pop-ups show.
package com.google.android.gms.games;

import android.util.Log;
import android.view.View;

public class GamesClient {

	public void setViewForPopups(View view) {
		Log.i(Games.TAG, "setViewForPopups " + view);
	}
}
