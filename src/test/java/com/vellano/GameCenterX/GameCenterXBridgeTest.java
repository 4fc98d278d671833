package com.vellano.GameCenterX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInScreen;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;

import java.time.Duration;
import java.util.List;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import standin.Host;
import standin.nativeside.NativeSide;

@RunWith(RobolectricTestRunner.class)
public class GameCenterXBridgeTest {
    private static final String SIGNED_IN = "GameCenterOnSignIn(true)", DATA = "onGetAchievementDataNative(";
    private static final String ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
    private static final String LEADERBOARDS = "com.google.android.gms.games.VIEW_LEADERBOARDS";
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Host.start();
    }

    @After
    public void stop() {
        Host.stop(app);
    }

    private String await(String call) {
        Host.until(app.get(), () -> NativeSide.calls().stream().anyMatch(c -> c.startsWith("GameCenterXBridge." + call)), 5000);
        List<String> calls = NativeSide.calls();
        NativeSide.clear();
        return calls.isEmpty() ? "" : calls.get(calls.size() - 1);
    }

    /** The screen the game has just started, by its action. */
    private String shown() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app.get()).getNextStartedActivityForResult().intent.getAction();
    }

    private void silent(int expectedCount) {
        GameCenterXBridge.signInSilently();
        Host.settle(app.get(), 200);
        assertEquals(expectedCount, GameCenterXBridge.GetSilentLoginFlag());
    }

    @Test
    public void signIn() {
        GameCenterXBridge.startSignInIntent();
        assertEquals("GameCenterXBridge." + SIGNED_IN, await(SIGNED_IN));
        assertTrue(GameCenterXBridge.isSignedIn());
    }

    @Test
    public void cancelledSignInIsCounted() {
        SignInScreen.cancelNext = true;
        GameCenterXBridge.startSignInIntent();
        assertEquals("GameCenterXBridge.GameCenterOnSignIn(false)", await("GameCenterOnSignIn"));
        assertFalse(GameCenterXBridge.isSignedIn());
        assertEquals(1, GameCenterXBridge.GetSilentLoginFlag());
    }

    @Test
    public void silentSignInBeforeAFailureAtMostEvery15s() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        GameCenterXBridge.SetSilentLoginCount(1);
        silent(1); // a failure reached the limit: not tried
        GameCenterXBridge.SetSilentLoginCount(0);
        SignInScreen.cancelNext = true;
        silent(1); // tried: no account yet, so it fails; the player cancels its resolution screen
        GameCenterXBridge.SetSilentLoginCount(0);
        silent(0); // within 15 s: not tried
        ShadowSystemClock.advanceBy(Duration.ofSeconds(15));
        silent(1); // tried: fails again; its resolution screen signs in
        assertTrue(GameCenterXBridge.isSignedIn());
        assertTrue(NativeSide.calls().isEmpty());
    }

    @Test
    public void signOutOnlyWhenSignedIn() {
        GameCenterXBridge.signOut();
        Host.settle(app.get(), 200);
        assertTrue(NativeSide.calls().isEmpty());
        GameCenterXBridge.startSignInIntent();
        await(SIGNED_IN);
        GameCenterXBridge.signOut();
        assertEquals("GameCenterXBridge.GameCenterOnSignOut(true)", await("GameCenterOnSignOut"));
        assertFalse(GameCenterXBridge.isSignedIn());
    }

    @Test
    public void screensShownAfterSignInFirst() {
        GameCenterXBridge.displayAchievements();
        await(SIGNED_IN);
        assertEquals(ACHIEVEMENTS, shown());
        GameCenterXBridge.displayLeaderboard("board");
        assertEquals(LEADERBOARDS, shown());
        GameCenterXBridge.signOut();
        await("GameCenterOnSignOut");
        GameCenterXBridge.displayGameCenter();
        await(SIGNED_IN);
        assertEquals(LEADERBOARDS, shown());
    }

    @Test
    public void progressKeptOnlyWhenSignedInAndLoaded() throws Exception {
        GameCenterXBridge.unlock("std_secret");
        GameCenterXBridge.increment("inc_ten", 5);
        GameCenterXBridge.submitScore("board", 50);
        GameCenterXBridge.startSignInIntent();
        await(SIGNED_IN);
        GameCenterXBridge.unlock("std_first");
        GameCenterXBridge.increment("inc_ten", 3);
        GameCenterXBridge.increment("inc_two", 5);
        GameCenterXBridge.submitScore("board", 40);
        assertEquals(Long.valueOf(40), LeaderboardsClient.scores.get("board"));
        GameCenterXBridge.getAchievementData();
        String call = await(DATA);
        assertEquals("[{\"id\":\"std_first\",\"type\":\"STANDARD\",\"state\":\"UNLOCKED\"},"
            + "{\"id\":\"std_secret\",\"type\":\"STANDARD\",\"state\":\"HIDDEN\"},"
            + "{\"id\":\"inc_ten\",\"type\":\"INCREMENTAL\",\"steps_current\":3,\"steps_total\":10,\"state\":\"REVEALED\"},"
            + "{\"id\":\"inc_two\",\"type\":\"INCREMENTAL\",\"steps_current\":2,\"steps_total\":2,\"state\":\"UNLOCKED\"}]",
            new JSONArray(call.substring(call.indexOf("\"") + 1, call.length() - 2)).toString());
    }

    @Test
    public void achievementDataNoneWhenEmptyNullOnFailure() {
        GameCenterXBridge.startSignInIntent();
        await(SIGNED_IN);
        AchievementsClient.serve();
        GameCenterXBridge.getAchievementData();
        Host.settle(app.get(), 200);
        assertTrue(NativeSide.calls().isEmpty());
        // the account is signed out behind the game's back: loading fails
        GoogleSignIn.getClient(app.get(), GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        GameCenterXBridge.getAchievementData();
        assertEquals("GameCenterXBridge.onGetAchievementDataNative(null)", await(DATA));
    }

    @Test
    public void loginFailCount() {
        assertEquals(0, GameCenterXBridge.GetSilentLoginFlag());
        GameCenterXBridge.SetSilentLoginCount(4);
        GameCenterXBridge.IncrementLoginFailCount();
        assertEquals(5, GameCenterXBridge.GetSilentLoginFlag());
        GameCenterXBridge.ClearLoginFailCount();
        assertEquals(0, GameCenterXBridge.GetSilentLoginFlag());
    }
}
