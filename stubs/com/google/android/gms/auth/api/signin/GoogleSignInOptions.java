// Stand-in for Google Sign-In: the scopes that a sign-in asks for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {

	/**
	 * Here the games default holds no scopes, while in Google Sign-In it asks for the games-lite
	 * scope.
	 */
	public static final GoogleSignInOptions DEFAULT_GAMES_SIGN_IN = new GoogleSignInOptions(new ArrayList<>());

	private final List<String> scopes;

	private GoogleSignInOptions(List<String> scopes) {
		this.scopes = scopes;
	}

	@Override
	public String toString() {
		return String.join(" ", scopes);
	}

	public static final class Builder {

		private final List<String> scopes;

		public Builder(GoogleSignInOptions options) {
			scopes = new ArrayList<>(options.scopes);
		}

		public Builder requestScopes(Scope scope) {
			scopes.add(scope.toString());
			return this;
		}

		public Builder requestProfile() {
			scopes.add("profile");
			return this;
		}

		public Builder requestEmail() {
			scopes.add("email");
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions(new ArrayList<>(scopes));
		}
	}
}
