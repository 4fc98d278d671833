/* Stand-in for Play Games' entry point: the achievements and leaderboards clients of an account. */
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class Games {
    private Games() {}

    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient(activity);
    }

    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient(activity);
    }

    /** The clients work only while an account is signed in. */
    static boolean signedIn(Activity activity) {
        return GoogleSignIn.getLastSignedInAccount(activity) != null;
    }

    /** The intent of a Play Games screen, or an ApiException when no account is signed in. */
    static Task<Intent> screen(Activity activity, String action) {
        if (signedIn(activity)) return Tasks.forResult(new Intent(action).setClass(activity, GamesScreen.class));
        return Tasks.forException(new ApiException("4: sign-in required"));
    }
}
