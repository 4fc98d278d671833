/* Stand-in for Play Games' leaderboards client (plain): scores kept in memory, the best per board. */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    /** The best score submitted to each leaderboard. */
    public static final Map<String, Long> scores = new HashMap<>();

    private final Activity activity;

    LeaderboardsClient(Activity activity) {
        this.activity = activity;
    }

    /** The leaderboards screen. */
    public Task<Intent> getAllLeaderboardsIntent() {
        return Games.screen(activity, "com.google.android.gms.games.VIEW_LEADERBOARDS");
    }

    /** Submits a score. */
    public void submitScore(String leaderboardId, long score) {
        if (Games.signedIn(activity)) scores.merge(leaderboardId, score, Math::max);
    }
}
