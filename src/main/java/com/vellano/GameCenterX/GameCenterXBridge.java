package com.vellano.GameCenterX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.tasks.Task;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressWarnings("java:S1186")
public class GameCenterXBridge
{
    /**
     * Per-activity preference key for the count of failed sign-ins; a missing entry reads as 0.
     */
    private static final String GP_LOGIN_FLAG = "gp_silent_login"; // type: integer
    /**
     * Silent sign-in runs only while the fail count is below this, which means before any failure.
     */
    private static final int GP_LOGIN_MAX_COUNT = 1;

    // Client used to sign in with Google APIs
    private static GoogleSignInClient mGoogleSignInClient = null;

    // Client variables
    private static AchievementsClient mAchievementsClient = null;
    private static LeaderboardsClient mLeaderboardsClient = null;

    private static final String TAG = "GameCenterXBridge";

    // Request code used to invoke sign in user interactions.
    private static final int RC_REQUEST = 77778;

    // Request code used to invoke UI.
    static final int RC_UNUSED = 666666;

    private static boolean s_FirstTimeSignInLeaderboard = false;
    private static boolean s_FirstTimeSignInAchievement = false;
    private static int s_TempScore = 0;

    /**
     * Null until initGameCenterXBridge and again after destroyGameCenterXBridge. Most methods
     * dereference it, so calls must fall between those two.
     */
    static WeakReference<Cocos2dxActivity> s_activity = null;

    public static void ClearLoginFailCount()
    {
        SetSilentLoginCount(0);
    }

    private static native void GameCenterOnSignIn(boolean success);

    static native void GameCenterOnSignOut(boolean success);

    /**
     * Returns 0 once the activity has been garbage collected.
     */
    public static int GetSilentLoginFlag()
    {
        Activity activity = s_activity.get();
        if (activity == null) return 0;

        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        return preferences.getInt(GP_LOGIN_FLAG, 0);
    }

    public static boolean isSignedIn()
    {
        return GoogleSignIn.getLastSignedInAccount(s_activity.get()) != null;
    }

    /**
     * To set up this class.
     */
    public static void setup()
    {

    }

    public static void destroyGameCenterXBridge()
    {
        s_activity = null;
    }

    private static native boolean isGameCenterSignedIn();

    public static void reSignIn()
    {

    }

    /**
     * The fail count is reset first, then both clients are built for the current activity. Code
     * that submits data or shows UI checks these clients for null.
     */
    static void onConnected(GoogleSignInAccount googleSignInAccount)
    {
        ClearLoginFailCount();

        mAchievementsClient = Games.getAchievementsClient(s_activity.get(), googleSignInAccount);
        mLeaderboardsClient = Games.getLeaderboardsClient(s_activity.get(), googleSignInAccount);
    }

    static void onDisconnected()
    {
        mAchievementsClient = null;
        mLeaderboardsClient = null;
    }

    /**
     * apply() makes the value visible to the next read at once, while the disk write finishes
     * later. Nothing is stored without a live activity.
     */
    public static void SetSilentLoginCount(int val)
    {

        Activity activity = s_activity.get();
        if (activity == null)
        {
            return;
        }

        SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        if (preferences == null)
        {
            return;
        }

        SharedPreferences.Editor ed = preferences.edit();
        if (ed == null)
        {
            return;
        }

        ed.putInt(GP_LOGIN_FLAG, val);
        ed.apply();
    }

    public static void IncrementLoginFailCount()
    {
        int failCount = GetSilentLoginFlag();
        SetSilentLoginCount(1 + failCount);
    }

    /**
     * Only the first call takes effect, and a later activity is ignored until
     * destroyGameCenterXBridge. Resetting lastSilentSignin to 0 lets the first silent attempt run
     * at once.
     */
    public static void initGameCenterXBridge(Cocos2dxActivity activity)
    {
        if (s_activity != null)
        {
            return;
        }

        s_activity = new WeakReference<Cocos2dxActivity>(activity);
        mGoogleSignInClient = GoogleSignIn.getClient(s_activity.get(),
          new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
        lastSilentSignin = 0;
    }

    private static long lastSilentSignin = 0;

    /**
     * Signs in quietly while fewer than GP_LOGIN_MAX_COUNT logins have failed, and at most once every 15 seconds.
     */
    public static void signInSilently()
    {
        // For example, a count of 1 or more skips the attempt. A count of 0 starts one attempt if
        // the last one was at least 15000 ms ago.
        if (GetSilentLoginFlag() < GP_LOGIN_MAX_COUNT)
        {
            long now = System.currentTimeMillis();
            if (lastSilentSignin + 15000 <= now)
            {
                lastSilentSignin = now;
                mGoogleSignInClient.silentSignIn().addOnCompleteListener(s_activity.get(), new SilentSignInListener());
            }
        }
    }

    /**
     * Stamping lastSilentSignin holds off silent sign-in for 15 seconds while the interactive flow
     * runs. The result returns through onActivityResult with RC_REQUEST.
     */
    public static void startSignInIntent()
    {
        ClearLoginFailCount();

        lastSilentSignin = System.currentTimeMillis();

        Intent intent = mGoogleSignInClient.getSignInIntent();
        s_activity.get().startActivityForResult(intent, RC_REQUEST);
    }

    /**
     * Returns true only for RC_REQUEST, so the caller can route other codes elsewhere. Results for
     * RC_UNUSED are not handled here.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        if (requestCode == RC_REQUEST)
        {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try
            {
                onConnected(task.getResult(ApiException.class));
                GameCenterOnSignIn(true);

                // Each flag is cleared before its UI is shown, so the deferred screen opens once
                // per sign-in.
                if (s_FirstTimeSignInLeaderboard)
                {
                    s_FirstTimeSignInLeaderboard = false;
                    displayGameCenter();
                }
                if (s_FirstTimeSignInAchievement)
                {
                    s_FirstTimeSignInAchievement = false;
                    displayAchievements();
                }
            }
            catch (ApiException apiException)
            {
                String message = apiException.getMessage();
                if (message == null || message.isEmpty())
                {
                    message = "other errors";
                }
                // A failed interactive sign-in also raises the count, so signInSilently stops
                // trying until the count is cleared.
                IncrementLoginFailCount();
                onDisconnected();

                GameCenterOnSignIn(false);
                Log.e(TAG, "sign in failed: " + message);
            }

            return true;
        }

        return false;
    }

    /**
     * To sign out of current account.
     */
    public static void signOut()
    {
        // No GameCenterOnSignOut callback is made when not signed in.
        if (!isSignedIn())
        {
            return;
        }
        Task<Void> signOutTask = mGoogleSignInClient.signOut();
        signOutTask.addOnCompleteListener(s_activity.get(), new SignOutListener());
    }

    /**
     * To automatically display GUI of the Achievement.
     */
    public static void displayAchievements()
    {
        ClearLoginFailCount();

        // If not ready, the request is remembered and interactive sign-in starts. onActivityResult
        // then shows the UI on success.
        if (isSignedIn() && mAchievementsClient != null)
        {
            Task<Intent> intentTask = mAchievementsClient.getAchievementsIntent();
            intentTask.addOnSuccessListener(new AchievementIntentListener()).addOnFailureListener(new AchievementFailureListener());
        }
        else
        {
            s_FirstTimeSignInAchievement = true;
            startSignInIntent();
        }
    }

    /**
     * To automatically display GUI of the Leaderboard.
     */
    public static void displayGameCenter()
    {
        displayLeaderboard("");
    }

    /**
     * To automatically display GUI of all Leaderboards.
     *
     * @param leadershipBoardID : not used; all leaderboards are shown.
     */
    public static void displayLeaderboard(final String leadershipBoardID)
    {
        ClearLoginFailCount();

        if (isSignedIn() && mLeaderboardsClient != null)
        {
            Task<Intent> intentTask = mLeaderboardsClient.getAllLeaderboardsIntent();
            intentTask.addOnSuccessListener(new LeaderboardIntentListener()).addOnFailureListener(new LeaderboardFailureListener());
        }
        else
        {
            s_FirstTimeSignInLeaderboard = true;
            startSignInIntent();
        }
    }

    /**
     * To submit your own score to the Leaderboard.
     *
     * @param leaderboardID: ID of the leaderboard that the new score to be updated in.
     * @param score:         your own score.
     */
    public static void submitScore(String leaderboardID, int score)
    {
        // Scores are dropped, not queued, while not signed in.
        if (isSignedIn() && mLeaderboardsClient != null)
        {
            mLeaderboardsClient.submitScore(leaderboardID, score);
        }
    }

    /**
     * To unlock an Standard Achievement. After finalizing the achievements, developers will have Achievement's ID which is a string. You can call this
     * method to unlock or display an Achievement.
     *
     * @param achievementID: ID of the achievement that to be unlocked.
     */
    public static void unlock(String achievementID)
    {
        // Dropped while not signed in, like submitScore.
        if (isSignedIn() && mAchievementsClient != null)
        {
            mAchievementsClient.unlock(achievementID);
        }
    }

    /**
     * To increment an Incremental Achievement. Developers can increase steps of an Incremental Achievement. After finalizing the achievements,
     * developers will have Achievement's ID which is a string. You can call this method to unlock or display an Achievement.
     *
     * @param achievementID: ID of the achievement that to be incremented.
     */
    public static void increment(String achievementID, int step)
    {
        // Dropped while not signed in, like submitScore.
        if (isSignedIn() && mAchievementsClient != null)
        {
            mAchievementsClient.increment(achievementID, step);
        }
    }

    /**
     * No callback reaches the native side when the client is null. Otherwise
     * AchievementDataListener reports through onGetAchievementData.
     */
    public static void getAchievementData()
    {
        // not signed in yet
        if (mAchievementsClient == null) return;

        Task<AnnotatedData<AchievementBuffer>> task = mAchievementsClient.load(false);
        task.addOnCompleteListener(new AchievementDataListener());
    }

    /**
     * The native call is moved to the UI thread. A null jsonData signals failure.
     */
    public static void onGetAchievementData(final String jsonData)
    {
        s_activity.get().runOnUiThread(new AchievementDataRunnable(jsonData));
    }

    static native void onGetAchievementDataNative(String jsonData);
}
