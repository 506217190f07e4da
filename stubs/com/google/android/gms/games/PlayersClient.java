// Stand-in for Google Play games services: the current player's id is derived from the account.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PlayersClient {

	private final GoogleSignInAccount account;

	PlayersClient(GoogleSignInAccount account) {
		this.account = account;
	}

	public Task<String> getCurrentPlayerId() {
		byte[] name = account.getDisplayName().getBytes(StandardCharsets.UTF_8);
		return new Task<>(UUID.nameUUIDFromBytes(name).toString(), null);
	}
}
