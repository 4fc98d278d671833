/*
 * Drives FacebookXBridge's static login, logout and request calls inside a Robolectric-hosted
 * AppActivity and checks the callbacks that NativeSide records. FacebookScreen.next picks the
 * result the next Facebook screen returns, so each test sets it just before the call it targets.
 * Every test begins signed out because start() calls logout once the activity is up. expect() is
 * the only sync point: it lets the host run, compares the whole recorded call list, then clears it
 * so the next expectation sees only new calls.
 */
package com.obsavik.hptsum.FacebookX;

import static org.junit.Assert.*;

import android.app.Activity;

import com.facebook.FacebookScreen;
import com.facebook.login.LoginScreen;

import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.nativeside.NativeSide;

@RunWith(RobolectricTestRunner.class)
public class FacebookXBridgeTest {
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Host.start();
        FacebookXBridge.logout();
    }

    @After
    public void stop() {
        Host.stop(app);
    }

    /**
     * The comparison is exact and ordered, so an extra or duplicated callback fails the test as
     * surely as a missing one.
     */
    private void expect(String... calls) {
        Host.settle(app.get(), 200);
        assertEquals(Arrays.asList(calls), NativeSide.calls());
        NativeSide.clear();
    }

    @Test
    public void loginSignsInWithTheScreensToken() {
        FacebookXBridge.login(7);
        expect("FacebookXBridge.LoginCallback(7, 200)");
        assertTrue(FacebookXBridge.isLoggedIn());
        // A successful login leaves the bridge holding LoginScreen's token and user id.
        assertEquals(LoginScreen.token, FacebookXBridge.getAccessToken());
        assertEquals(LoginScreen.userId, FacebookXBridge.getFBId());
    }

    @Test
    public void cancelledOrFailedLoginLeavesNobodySignedIn() {
        // For login, a cancelled screen answers 405 and FacebookScreen.ERROR answers 401, while
        // the request test below shows the same error answering 400 there.
        FacebookScreen.next = Activity.RESULT_CANCELED;
        FacebookXBridge.login(8);
        expect("FacebookXBridge.LoginCallback(8, 405)");
        FacebookScreen.next = FacebookScreen.ERROR;
        FacebookXBridge.login(9);
        expect("FacebookXBridge.LoginCallback(9, 401)");
        assertFalse(FacebookXBridge.isLoggedIn());
    }

    @Test
    public void logoutClearsTheToken() {
        FacebookXBridge.login(1);
        expect("FacebookXBridge.LoginCallback(1, 200)");
        FacebookXBridge.logout();
        assertFalse(FacebookXBridge.isLoggedIn());
    }

    @Test
    public void sendRequestAnswersEachOutcome() {
        FacebookXBridge.sendRequest(3, 0, "100", "play with me");
        expect("FacebookXBridge.SendRequestCallback(3, 200)");
        FacebookScreen.next = Activity.RESULT_CANCELED;
        FacebookXBridge.sendRequest(4, 0, "100", "play with me");
        expect("FacebookXBridge.SendRequestCallback(4, 405)");
        FacebookScreen.next = FacebookScreen.ERROR;
        FacebookXBridge.sendRequest(5, 0, "100", "play with me");
        expect("FacebookXBridge.SendRequestCallback(5, 400)");
    }
}
