// Stand-in for Google Sign-In: it keeps the last signed-in account (none at first). The sign-in
// screen is the service and is not rebuilt: its result data carries the chosen account's name in
// the extra AccountManager.KEY_ACCOUNT_NAME.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

	/** The status code of a sign-in that the player cancelled. */
	static final int SIGN_IN_CANCELLED = 12501;

	static GoogleSignInAccount lastAccount;

	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient(options);
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return lastAccount;
	}

	public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
		String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
		if (name == null) {
			return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
		}
		lastAccount = new GoogleSignInAccount(name);
		return new Task<>(lastAccount, null);
	}
}
