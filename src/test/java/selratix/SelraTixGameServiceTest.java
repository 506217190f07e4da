/*
 * Tests sign-in, leaderboards and achievements through the game-service module. signInAs runs the
 * whole flow: signIn starts the sign-in screen for a result with RC_SIGN_IN, and the test feeds
 * back a result whose account-name extra the Google Sign-In stub turns into the signed-in account.
 * Once signed in, score and achievement calls are logged under "Games", and each screen is started
 * for a result with its own request code.
 */
package selratix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 7 (sign-in), 8 (leaderboards) and 9 (achievements). */
public class SelraTixGameServiceTest extends KoreHost {

	/**
	 * The sign-in stub keeps the last account in a static field, so signing out here stops a later
	 * test from starting signed in.
	 */
	@After
	public void signOut() {
		SelraTixGameService.signOut();
	}

	/** Signs in through the sign-in screen, whose result reaches the game through the host. */
	private void signInAs(String name) {
		start();
		SelraTixGameService.signIn();
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelraTixGameService.RC_SIGN_IN, screen.requestCode);
		// The account name must be in KEY_ACCOUNT_NAME. Without it, the stub fails the sign-in
		// with status 12501.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_OK,
				new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
	}

	@Test
	public void signInThroughScreenGivesPlayerIdThenSignsOut() {
		signInAs("ann@example.com");

		assertTrue(SelraTixGameService.isSignedIn());
		assertFalse(SelraTixGameService.getPlayerID().isEmpty());
		assertEquals(Arrays.asList("NativeOnSignInSuccessCallback()"), log("kore"));

		String playerID = SelraTixGameService.getPlayerID();
		SelraTixGameService.signIn();
		// When already signed in, no new screen is started.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(log("Utilizer").contains("gameServSignIn already signed as:ann@example.com"));
		assertEquals(playerID, SelraTixGameService.getPlayerID());
		// Two callbacks: a second one is sent without any screen, and the player ID stays the
		// same.
		assertEquals(2, log("kore").size());

		SelraTixGameService.signOut();
		assertFalse(SelraTixGameService.isSignedIn());
		SelraTixGameService.signIn();
		// After signing out, signIn opens the screen again.
		assertEquals(SelraTixGameService.RC_SIGN_IN, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void cancelledSignInFails() {
		start();
		SelraTixGameService.signIn();
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		// A cancelled result with null data carries no account name, so the stub fails with 12501,
		// which the module logs.
		shadowOf(activity).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);

		assertFalse(SelraTixGameService.isSignedIn());
		assertEquals(Arrays.asList("NativeOnSignInFailedCallback()"), log("kore"));
		assertTrue(log("Utilizer").contains("gameServSignInCallback signInResult:failed code=12501"));
	}

	@Test
	public void leaderboardsAndAchievementsNeedSignIn() {
		start();
		SelraTixGameService.submitToLeaderboard("best", 10);
		SelraTixGameService.showLeaderboard("best");
		SelraTixGameService.submitAchievement("first", 0);
		SelraTixGameService.showAchievements();

		// Before sign-in, none of the four calls reaches the games client and none opens a screen.
		assertEquals(Collections.emptyList(), log("Games"));
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}

	@Test
	public void leaderboardScoreAndScreen() {
		signInAs("bob");
		SelraTixGameService.submitToLeaderboard("best", 120);
		SelraTixGameService.showLeaderboard("best");

		// The score line names the signed-in account, here "bob".
		assertTrue(log("Games").contains("submitScore best 120 by bob"));
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelraTixGameService.RC_LEADERBOARD, screen.requestCode);
		// The leaderboard id travels to the screen as the "leaderboardId" extra.
		assertEquals("best", screen.intent.getStringExtra("leaderboardId"));
	}

	@Test
	public void achievementUnlocksOnZeroElseIncrementsAndShowsScreen() {
		signInAs("bob");
		// A value of 0 unlocks the achievement; any other value increments it by that amount, here
		// 3.
		SelraTixGameService.submitAchievement("first", 0);
		SelraTixGameService.submitAchievement("collector", 3);
		SelraTixGameService.showAchievements();

		assertTrue(log("Games").containsAll(Arrays.asList("unlock first by bob", "increment collector 3 by bob")));
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(SelraTixGameService.RC_ACHIEVEMENT, screen.requestCode);
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", screen.intent.getAction());
	}
}
