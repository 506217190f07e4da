/*
 * Connects a native game engine to Google Sign-In and the Play Games API. init builds the sign-in
 * client once. signIn either reuses the last signed-in account or opens the sign-in screen, whose
 * outcome returns through onActivityResult with RC_SIGN_IN. A successful sign-in on either path
 * leads to getPlayerIDFromAPI, which stores playerID and then calls the native success callback; a
 * failed sign-in calls the native failure callback instead. The leaderboard and achievement
 * methods do nothing unless an account is held. The static initializer loads the kore library so
 * the native callbacks can link.
 */
package selratix;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import tech.kode.kore.KoreActivity;

public class SelraTixGameService
{

	/**
	 * Guards init so the sign-in client is built once; it is set before the client is created, so
	 * a later call returns early even when the client came back null.
	 */
	public static boolean isInited = false;
	public static GoogleSignInClient client;
	/**
	 * The signed-in account; isSignedIn treats non-null as signed in. Set by signIn or by a
	 * successful sign-in result, and cleared on sign-in failure and by signOut.
	 */
	public static GoogleSignInAccount account;

	/**
	 * Request codes passed to startActivityForResult; onActivityResult compares the returned
	 * requestCode with these to tell which screen finished.
	 */
	public static final int RC_SIGN_IN 			= 9001;
	public static final int RC_ACHIEVEMENT 		= 9003;
	public static final int RC_LEADERBOARD		= 9004;

	/**
	 * Empty until getCurrentPlayerId succeeds, and reset to empty when it fails.
	 */
	public static String playerID = "";

		public static void init()
		{
			if (isInited)
				return;

			isInited = true;

			SelraTixTools.log("gameServ init");
			// Requests the lite games scope, plus profile and email, on top of the default games
			// sign-in options.
			client = GoogleSignIn.getClient(
					KoreActivity.getInstance(),
					new GoogleSignInOptions.Builder(
							GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).requestScopes(Games.SCOPE_GAMES_LITE)
							.requestProfile().requestEmail().build());

			if (client == null)
			{
				SelraTixTools.log("gameServ client=null!");
			}
			else
			{
				SelraTixTools.log("gameServ init done!");
			}
		}

		public static String getPlayerID()
		{
			return playerID;
		}

		/**
		 * Runs asynchronously and needs account set first: the listener stores the ID, or empty on
		 * failure, and then fires the native success callback in both cases, so native code can
		 * receive success while getPlayerID returns an empty string.
		 */
		public static void getPlayerIDFromAPI()
		{
			final KoreActivity activity = KoreActivity.getInstance();

			SelraTixTools.log("getPlayerIDFromAPI");

			PlayersClient playersClient = Games.getPlayersClient(activity, account);

			 playersClient.getCurrentPlayerId().addOnCompleteListener(
					new OnCompleteListener<String>()
					{
						@Override
						public void onComplete(Task<String> task)
						{
							if (task.isSuccessful())
							{
								playerID = task.getResult();
								SelraTixTools.log("playerID recieved! " + playerID);

							}
							else
							{
								SelraTixTools.log("playerID Exception " + task.getException());
								playerID = "";
							}

							onSignInSuccessCallback();

				}});
		}


		/**
		 * Requires init first: when no account is cached, client supplies the sign-in intent and
		 * is null otherwise. The cached-account path goes straight to the player ID lookup without
		 * any screen.
		 */
		public static void signIn()
		{
			final KoreActivity activity = KoreActivity.getInstance();

			SelraTixTools.log("gameServSignIn start");

			account = GoogleSignIn.getLastSignedInAccount(activity);

			if (account == null)
			{
				SelraTixTools.log("gameServSignIn show signIn dialog...");
				activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
			}
			else
			{
				SelraTixTools.log("gameServSignIn already signed as:" + account.getDisplayName());
				// Anchors Games popups to the activity's content view so they can appear over the
				// game.
				Games.getGamesClient(activity, account).setViewForPopups(activity.getWindow().getDecorView().findViewById(android.R.id.content));

				getPlayerIDFromAPI();
			}
		}

		public static void onSignInSuccessCallback()
		{
			SelraTixTools.log("NativeOnSignInSuccessCallback.....");
			NativeOnSignInSuccessCallback();
		}

		public static void onSignInFailedCallback()
		{
			SelraTixTools.log("onSignInFailedCallback.....");
		    NativeOnSignInFailedCallback();
		}

		public static void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			SelraTixTools.log(
					"gameServ onActivityResult requestCode=" + requestCode + " resultCode=" + resultCode + " data:" + data
			);

			// check if coming from signIn process:
			if (requestCode == RC_SIGN_IN)
			{
				KoreActivity activity = KoreActivity.getInstance();
				Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

				try
				{
					SelraTixTools.log("JAVA gameServSignInCallback try to connect...");
					// getResult throws ApiException when sign-in did not succeed, sending control
					// to the catch block, which clears account and reports failure.
					account = task.getResult(ApiException.class);
					SelraTixTools.log("JAVA gameServSignInCallback OK! SIGNED AS " + account.getDisplayName());
					Games.getGamesClient(activity, account)
							.setViewForPopups(activity.getWindow().getDecorView().findViewById(android.R.id.content));

					getPlayerIDFromAPI();
				}
				catch (ApiException exception)
				{
					SelraTixTools.log("gameServSignInCallback signInResult:failed code=" + exception.getStatusCode());
					account = null;
					onSignInFailedCallback();
				}
			}

			// check if coming from leaderboard process:
			if (requestCode == RC_LEADERBOARD)
			{
				SelraTixTools.log("onActivityResult:" + Integer.toString(resultCode));
			}
		}

		public static boolean isSignedIn()
		{
			return (account != null);
		}
		public static void signOut()
		{
			// Nothing to do before init or when not signed in. account is cleared without waiting
			// for the sign-out task, so isSignedIn turns false at once.
			if (client == null || account == null)
			{
				return;
			}

			SelraTixTools.log("gameServSignOut");
			client.signOut();
			account = null;
		}

		public static void showLeaderboard(String boardID)
		{
			if (!isSignedIn())
			{
				SelraTixTools.log("showLeaderboard not sign in!");
				return;
			}

			SelraTixTools.log("gameServShowLeaderboard boardID:" + boardID);

			final KoreActivity activity = KoreActivity.getInstance();

			// The intent arrives asynchronously and is started with RC_LEADERBOARD; only success
			// is listened for.
			Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
					.getLeaderboardIntent(boardID)
					.addOnSuccessListener(
							new OnSuccessListener<Intent>()
							{
								@Override
								public void onSuccess(Intent intent)
								{
									KoreActivity.getInstance().startActivityForResult(intent, RC_LEADERBOARD);
								}
							}
					);
		}

		public static void submitToLeaderboard(String boardID, int points)
		{
			if (!isSignedIn())
			{
				SelraTixTools.log("submitToLeaderboard not sign in!");
				return;
			}

			SelraTixTools.log("gameServSubmitToLeaderboard boardID:" + boardID + " score:" + Integer.toString(points));

			final KoreActivity activity = KoreActivity.getInstance();
			Games.getLeaderboardsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
					.submitScore(boardID, points);
		}


		public static void showAchievements()
		{
			if (!isSignedIn())
			{
				SelraTixTools.log("showAchievements not sign in!");
				return;
			}

			SelraTixTools.log("gameServShowAchievements");

			final KoreActivity activity = KoreActivity.getInstance();
			Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity))
					.getAchievementsIntent().addOnSuccessListener(
							new OnSuccessListener<Intent>()
							{
								@Override
								public void onSuccess(Intent intent)
								{
									KoreActivity.getInstance().startActivityForResult(intent, RC_ACHIEVEMENT);
								}
							}
			);
		}

		public static void submitAchievement(String achievementID, int count)
		{
			if (!isSignedIn())
			{
				SelraTixTools.log("submitAchievement not sign in!");
				return;
			}

			SelraTixTools.log("JAVA gameServSubmitAchievement achID:" + achievementID + " score:" + Integer.toString(count));

			final KoreActivity activity = KoreActivity.getInstance();

			// A count of 0 unlocks the achievement outright; any other count increments it by that
			// many steps, so 3 adds three steps.
			if (count == 0)
			{
				Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).unlock(achievementID);
			}
			else
			{
				Games.getAchievementsClient(activity, GoogleSignIn.getLastSignedInAccount(activity)).increment(achievementID, count);
			}
		}

	/**
	 * Implemented in the kore native library loaded by the static initializer below.
	 */
	public static native void NativeOnSignInSuccessCallback();
	public static native void NativeOnSignInFailedCallback();

	static
	{
		System.loadLibrary("kore");
	}

}
