// Stand-in for Google Play games services' leaderboards: a score is logged under the tag "Games";
// a leaderboard's screen is a plain intent of the games screen naming that board.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {

	private final GoogleSignInAccount account;

	LeaderboardsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public Task<Intent> getLeaderboardIntent(String leaderboardId) {
		return new Task<>(new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
				.putExtra("leaderboardId", leaderboardId), null);
	}

	public void submitScore(String leaderboardId, long score) {
		Log.i(Games.TAG, "submitScore " + leaderboardId + " " + score + " by " + account.getDisplayName());
	}
}
