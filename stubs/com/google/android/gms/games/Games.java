// Stand-in for Play Games' leaderboards and achievements: no game server; each call logs what it
// was given, and the screens are intents that name them. Like the real API, each call refuses a client
// that is not connected.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	private static final String TAG = "Games";

	private static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected yet.");
	}

	public static final class Leaderboards {
		public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			checkConnected(client);
			Log.i(TAG, "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			checkConnected(client);
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
		}
	}

	public static final class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			checkConnected(client);
			Log.i(TAG, "unlock " + id);
		}

		public static void increment(GoogleApiClient client, String id, int numSteps) {
			checkConnected(client);
			Log.i(TAG, "increment " + id + " " + numSteps);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
