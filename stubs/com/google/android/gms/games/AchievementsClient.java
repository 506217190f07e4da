// Stand-in for Google Play games services' achievements: unlocks and increments are logged under
// the tag "Games"; the achievements screen is a plain intent of the games screen.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public class AchievementsClient {

	private final GoogleSignInAccount account;

	AchievementsClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public Task<Intent> getAchievementsIntent() {
		return new Task<>(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"), null);
	}

	public void unlock(String achievementId) {
		Log.i(Games.TAG, "unlock " + achievementId + " by " + account.getDisplayName());
	}

	public void increment(String achievementId, int steps) {
		Log.i(Games.TAG, "increment " + achievementId + " " + steps + " by " + account.getDisplayName());
	}
}
