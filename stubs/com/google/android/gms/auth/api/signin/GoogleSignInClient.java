// Stand-in for Google Sign-In's client: it gives the sign-in screen's intent and signs out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Log;

public class GoogleSignInClient {

	private final GoogleSignInOptions options;

	GoogleSignInClient(GoogleSignInOptions options) {
		this.options = options;
	}

	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").putExtra("scopes", options.toString());
	}

	public void signOut() {
		Log.i("GoogleSignIn", "signOut");
		GoogleSignIn.lastAccount = null;
	}
}
