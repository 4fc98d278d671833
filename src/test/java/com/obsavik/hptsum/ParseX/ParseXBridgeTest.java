/*
 * Runs ParseXBridge's login, sign-up, player save and cloud-code calls against ParseServer and
 * reads the answers from NativeSide. Parse set-up lasts for the whole run, so the static
 * initialised flag lets initAppClientId run once while each test still gets a fresh activity. Each
 * test ends with a logout. ParseServer.refuse names an endpoint path to fail, and failure tests
 * set it before the calls they target. callback() waits for the first recorded call with a given
 * prefix, so a test can fire several calls and then check their answers by id in any order.
 */
package com.obsavik.hptsum.ParseX;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.nativeside.NativeSide;
import standin.parse.ParseServer;

@RunWith(RobolectricTestRunner.class)
public class ParseXBridgeTest {
    private static boolean initialised; // Parse keeps its set-up for the whole run
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Host.start();
        if (!initialised) ParseXBridge.initAppClientId("app", "key");
        initialised = true;
    }

    @After
    public void stop() {
        // Logging out after each test keeps a signed-in user from carrying into the next one,
        // since Parse state outlives the activity.
        ParseXBridge.logout();
        Host.stop(app);
    }

    @Test
    public void unknownUserIsSignedUpAndLogsInAgainWithItsName() throws Exception {
        ParseXBridge.LoginInBackground("nobody", "pw", 1);
        // The pattern captures a number, a quoted word and a user name that must be default_
        // followed by that same number, through the \1 backreference. For example, (1, 200, 42,
        // "x", "default_42") yields the name default_42.
        Matcher m = Pattern.compile("\\(1, 200, (\\d+), (\"\\w+\"), \"(default_\\1)\"\\)")
                .matcher(callback("LoginCallback(1,"));
        assertTrue(m.find());
        String name = m.group(3);
        assertTrue(ParseXBridge.isLoggedIn());
        assertFalse(ParseXBridge.isUserNameSet());
        // Setting r_username on the server record is what makes isUserNameSet true after the next
        // login. The new user's password equals its name, as the second login shows.
        ParseServer.users.get(name).put("r_username", "Ann");
        ParseXBridge.logout();
        assertFalse(ParseXBridge.isLoggedIn());
        assertFalse(ParseXBridge.isUserNameSet());
        ParseXBridge.LoginInBackground(name, name, 2);
        // The second login must answer the same number and word as the sign-up did, so the
        // existing account was reused.
        assertEquals("ParseXBridge.LoginCallback(2, 200, " + m.group(1) + ", " + m.group(2) + ", \"" + name + "\")",
                callback("LoginCallback(2,"));
        assertTrue(ParseXBridge.isUserNameSet());
    }

    @Test
    public void loginAndSignUpFailures() {
        // With login refused, an explicit login answers 308 and AutoSignup answers 503. With only
        // the sign-up function refused, AutoSignup answers 502. Every failed login carries 0 and
        // two empty strings.
        ParseServer.refuse = "login";
        ParseXBridge.LoginInBackground("nobody", "pw", 1);
        ParseXBridge.AutoSignup(2);
        assertEquals("ParseXBridge.LoginCallback(1, 308, 0, \"\", \"\")", callback("LoginCallback(1,"));
        assertEquals("ParseXBridge.LoginCallback(2, 503, 0, \"\", \"\")", callback("LoginCallback(2,"));
        ParseServer.refuse = "functions/autoSignUp";
        ParseXBridge.AutoSignup(3);
        assertEquals("ParseXBridge.LoginCallback(3, 502, 0, \"\", \"\")", callback("LoginCallback(3,"));
    }

    @Test
    public void savePlayerStoresFileAndUserAndKeepsTheServersNewerSave() throws Exception {
        String name = signUp();
        byte[] data = {1, 2, 3};
        // The arguments land as p_ptime 100, p_name Ann, p_coin 5 and p_diamond 2, and the bytes
        // are stored as a file that p_savedata refers to by name.
        ParseXBridge.updatePlayerDetails(1, 100, "Ann", 5, 2, data);
        assertEquals("ParseXBridge.UpdatePlayerDetailsCallback(1, 200)", callback("UpdatePlayerDetailsCallback(1,"));
        JSONObject user = ParseServer.users.get(name);
        assertEquals("Ann 5 2 100", user.getString("p_name") + " " + user.getInt("p_coin") + " "
                + user.getInt("p_diamond") + " " + user.getInt("p_ptime"));
        assertArrayEquals(data, ParseServer.files.get(user.getJSONObject("p_savedata").getString("name")));
        ParseXBridge.logout();
        ParseXBridge.LoginInBackground(name, name, 2);
        callback("LoginCallback(2, 200");
        // This save has a play time of 50, below the server's 100, so it answers 300 and p_ptime
        // stays at 100.
        ParseXBridge.updatePlayerDetails(3, 50, "Ann", 5, 2, data);
        assertEquals("ParseXBridge.UpdatePlayerDetailsCallback(3, 300)", callback("UpdatePlayerDetailsCallback(3,"));
        assertEquals(100, user.getInt("p_ptime"));
    }

    @Test
    public void savePlayerFailures() {
        // Saving while logged out answers 505, null or empty data answers 515, and a refused user
        // update answers 510. The answers are checked after all four calls because callback()
        // looks each one up by its id.
        ParseXBridge.updatePlayerDetails(1, 1, "Ann", 0, 0, new byte[] {1});
        signUp();
        ParseXBridge.updatePlayerDetails(2, 1, "Ann", 0, 0, null);
        ParseXBridge.updatePlayerDetails(3, 1, "Ann", 0, 0, new byte[0]);
        ParseServer.refuse = "classes/_User";
        ParseXBridge.updatePlayerDetails(4, 1, "Ann", 0, 0, new byte[] {1});
        assertEquals("ParseXBridge.UpdatePlayerDetailsCallback(1, 505)", callback("UpdatePlayerDetailsCallback(1,"));
        assertEquals("ParseXBridge.UpdatePlayerDetailsCallback(2, 515)", callback("UpdatePlayerDetailsCallback(2,"));
        assertEquals("ParseXBridge.UpdatePlayerDetailsCallback(3, 515)", callback("UpdatePlayerDetailsCallback(3,"));
        assertEquals("ParseXBridge.UpdatePlayerDetailsCallback(4, 510)", callback("UpdatePlayerDetailsCallback(4,"));
    }

    @Test
    public void cloudCodeAnswersAndCompleteOrderCompletesTheOrder() {
        // The echo function returns its JSON argument, which comes back quoted as a string. The
        // next test shows that invalid JSON or a refused functions path answers null.
        ParseXBridge.tryCallCloudCode(1, "echo", "{\"a\":1}");
        assertEquals("ParseXBridge.TryCallCloudCodeCallback(1, \"{\"a\":1}\")", callback("TryCallCloudCodeCallback(1,"));
        ParseXBridge.CompleteOrder("sig-1");
        // CompleteOrder sends no native callback, so the test waits for the signature to appear in
        // ParseServer.orders instead.
        assertTrue(Host.until(app.get(), () -> ParseServer.orders.contains("sig-1"), 10000));
    }

    @Test
    public void cloudCodeFailuresAnswerNull() {
        ParseXBridge.tryCallCloudCode(1, "echo", "{bad");
        assertEquals("ParseXBridge.TryCallCloudCodeCallback(1, null)", callback("TryCallCloudCodeCallback(1,"));
        ParseServer.refuse = "functions";
        ParseXBridge.tryCallCloudCode(2, "echo", null);
        assertEquals("ParseXBridge.TryCallCloudCodeCallback(2, null)", callback("TryCallCloudCodeCallback(2,"));
    }

    /** Signs a new player up through the bridge; returns its user name. */
    private String signUp() {
        ParseXBridge.AutoSignup(9);
        // The generated user name, default_ plus digits, is taken from the 200 login answer.
        Matcher m = Pattern.compile("\"(default_\\d+)\"").matcher(callback("LoginCallback(9, 200"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Waits for the native callback ParseXBridge.<start>... and returns it. */
    private String callback(String start) {
        // The result of the wait is ignored; if nothing arrived in time, the assertNotNull below
        // fails with the prefix as its message.
        Host.until(app.get(), () -> find("ParseXBridge." + start) != null, 10000);
        String call = find("ParseXBridge." + start);
        assertNotNull(start, call);
        return call;
    }

    private static String find(String prefix) {
        // The first match is returned, so a repeated prefix would yield the earliest call.
        for (String call : NativeSide.calls()) if (call.startsWith(prefix)) return call;
        return null;
    }
}
