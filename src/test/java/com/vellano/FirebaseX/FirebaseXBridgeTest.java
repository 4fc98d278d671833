/*
 * Exercises FirebaseXBridge's auth, database, leaderboard, remote-config, analytics and save-file
 * calls, reading the answers from NativeSide. Each bridge call takes a caller id and answers
 * through one of three callback shapes. reply() turns those into Once(code), Persist(code) or the
 * bare JSON payload, so tests can issue several calls first and collect the answers by id
 * afterwards. Database state persists for the whole test, and read() checks it directly through
 * FirebaseDatabase by idling the main looper. The ConnectivityManager shadow removes the network
 * and reports its loss to exercise offline paths.
 */
package com.vellano.FirebaseX;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;

import standin.Host;
import standin.nativeside.NativeSide;

@RunWith(RobolectricTestRunner.class)
public class FirebaseXBridgeTest {
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Host.start();
    }

    @After
    public void stop() {
        Host.stop(app);
    }

    /** The native callback for the id, waited for: "Once(code)", "Persist(code)", or the JSON. */
    private String reply(long id) {
        // A one-element array lets the lambda store its result.
        String[] found = {null};
        Host.until(app.get(), () -> {
            for (String call : NativeSide.calls()) {
                // The args are the text between the first parenthesis and the last character, so
                // Name(4, 200) gives "4, 200". Matching the id together with its comma keeps id 6
                // from matching 60.
                String args = call.substring(call.indexOf('(') + 1, call.length() - 1);
                if (!args.startsWith(id + ", ")) continue;
                String value = args.substring(args.indexOf(", ") + 2);
                // A JSONString call's value is unquoted by dropping its first and last characters.
                // Other calls are wrapped as Persist or Once depending on the call name. The loop
                // does not stop at a match, so the last matching call wins.
                found[0] = call.contains("JSONString") ? value.substring(1, value.length() - 1)
                        : (call.contains("Persist") ? "Persist(" : "Once(") + value + ")";
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    private String signIn() {
        FirebaseXBridge.userSignInOnServer(99);
        // Anonymous sign-in answers a JSON object holding the uid, which must equal getUserUID.
        assertEquals("{\"uid\":\"" + FirebaseXBridge.getUserUID() + "\"}", reply(99));
        return FirebaseXBridge.getUserUID();
    }

    private DataSnapshot read(String path) {
        DataSnapshot[] snapshot = {null};
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot s) { snapshot[0] = s; }
            public void onCancelled(DatabaseError e) {}
        });
        // Idling the main looper delivers the single-value event before the snapshot is read; if
        // onCancelled fires instead, null is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return snapshot[0];
    }

    private ConnectivityManager network() {
        return (ConnectivityManager) app.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void anonymousSignInTokenAndLogout() {
        assertFalse(FirebaseXBridge.isUserSignedIn());
        String uid = signIn();
        assertTrue(FirebaseXBridge.isUserSignedIn() && !uid.isEmpty());
        // A second sign-in while signed in answers 3002, while token refresh and logout answer
        // 200. Logout also clears the uid to an empty string.
        FirebaseXBridge.userSignInOnServer(1);
        FirebaseXBridge.userRefreshToken(2);
        FirebaseXBridge.userLogout(3);
        assertEquals("Once(3002)", reply(1));
        assertEquals("Once(200)", reply(2));
        assertEquals("Once(200)", reply(3));
        assertFalse(FirebaseXBridge.isUserSignedIn());
        assertEquals("", FirebaseXBridge.getUserUID());
    }

    @Test
    public void serverCallsFailWithoutNetwork() throws Exception {
        signIn();
        Files.write(new File(app.get().getFilesDir(), "save.dat").toPath(), new byte[] {1});
        // With no active network, refresh answers 3009, upload 3006, config fetch 3501, Facebook
        // sign-in 3023 and anonymous sign-in 3001, but logout still answers 200.
        shadowOf(network()).setActiveNetworkInfo(null);
        FirebaseXBridge.userRefreshToken(1);
        FirebaseXBridge.saveDataUpload(2);
        FirebaseXBridge.remoteConfigFetch(3);
        FirebaseXBridge.signInWithFacebook(4, "fbA");
        FirebaseXBridge.userLogout(5);
        FirebaseXBridge.userSignInOnServer(60);
        assertEquals(Arrays.asList("Once(3009)", "Once(3006)", "Once(3501)", "Once(3023)", "Once(200)", "Once(3001)"),
                Arrays.asList(reply(1), reply(2), reply(3), reply(4), reply(5), reply(60)));
        assertFalse(FirebaseXBridge.isUserSignedIn());
    }

    @Test
    public void facebookSignInAndLink() {
        // An empty token answers 3023 for both sign-in and link. Linking a token that another user
        // already holds answers 3022, and linking a user already linked to Facebook answers 3021.
        FirebaseXBridge.signInWithFacebook(1, "");
        assertEquals("Once(3023)", reply(1));
        FirebaseXBridge.signInWithFacebook(2, "fbA");
        assertEquals("Once(200)", reply(2));
        String userA = FirebaseXBridge.getUserUID();
        FirebaseXBridge.linkWithFacebook(3, "fbB");
        assertEquals("Once(3021)", reply(3));
        FirebaseXBridge.userLogout(4);
        String userB = signIn();
        FirebaseXBridge.linkWithFacebook(5, "fbA");
        assertEquals("Once(3022)", reply(5));
        FirebaseXBridge.linkWithFacebook(6, "");
        assertEquals("Once(3023)", reply(6));
        FirebaseXBridge.linkWithFacebook(7, "fbB");
        assertEquals("Once(200)", reply(7));
        FirebaseXBridge.signInWithFacebook(8, "fbA");
        assertEquals("Once(200)", reply(8));
        // Each Facebook token signs back into the account it was first used or linked with.
        assertEquals(userA, FirebaseXBridge.getUserUID());
        FirebaseXBridge.signInWithFacebook(9, "fbB");
        assertEquals("Once(200)", reply(9));
        assertEquals(userB, FirebaseXBridge.getUserUID());
    }

    @Test
    public void userRecordsNickAndCount() {
        String uid = signIn();
        FirebaseXBridge.userQuerySelf(1);
        // With no record yet, userQuerySelf answers 3101.
        assertEquals("Once(3101)", reply(1));
        FirebaseXBridge.userCreateRecordOnServer(2, uid, 5);
        // The create writes no = 5, and the update merges fbid and stats into that record;
        // unparsable JSON answers 3011.
        FirebaseXBridge.userUpdateRecordOnServer(3, uid, "{\"fbid\":\"f1\",\"stats\":{\"wins\":2}}");
        FirebaseXBridge.userUpdateRecordOnServer(4, uid, "not json");
        FirebaseXBridge.userQuerySelf(5);
        assertEquals(Arrays.asList("Once(200)", "Once(200)", "Once(3011)", "{\"fbid\":\"f1\",\"no\":5,\"stats\":{\"wins\":2}}"),
                Arrays.asList(reply(2), reply(3), reply(4), reply(5)));
        FirebaseXBridge.userCreateNickOnServer(6, uid, "Puchi");
        // Each increase answers the new total, 1 and then 2. The coba1 and coba2 entries checked
        // below must hold the same value after testz1 and testz2 run.
        FirebaseXBridge.userIncreaseCountOnServer(7);
        FirebaseXBridge.userIncreaseCountOnServer(8);
        FirebaseXBridge.testz1();
        FirebaseXBridge.testz2();
        assertEquals("Once(200)", reply(6));
        assertEquals("{\"userCount\":1}", reply(7));
        assertEquals("{\"userCount\":2}", reply(8));
        // The nick entry maps the nick to the uid that claimed it.
        assertEquals(uid, read("usersNick/Puchi").getValue());
        assertEquals("{\"nomor\":123,\"title\":\"ganteng\",\"uid\":\"012345\"}",
                FirebaseXBridge.dataSnapshotToJSONObject(read("coba1")).toString());
        assertEquals(read("coba1").getValue(), read("coba2").getValue());
    }

    @Test
    public void refundCheckAndClaim() {
        FirebaseXBridge.refundCheck(1, "u1");
        assertEquals("Once(3101)", reply(1));
        // The test writes the refund itself. A check then returns it as JSON, and after a claim
        // the entry is gone, so the next check answers 3101 again.
        FirebaseDatabase.getInstance().getReference("usersRefund/u1").setValue(Collections.singletonMap("gems", 50));
        FirebaseXBridge.refundCheck(2, "u1");
        assertEquals("{\"gems\":50}", reply(2));
        FirebaseXBridge.refundClaim(3, "u1");
        FirebaseXBridge.refundCheck(4, "u1");
        assertEquals("Once(200)", reply(3));
        assertEquals("Once(3101)", reply(4));
    }

    @Test
    public void leaderboardPokeAndQueries() {
        // The arguments are the id, week, uid, name, fbid, score and a further count, as the
        // stored entries in the reply show.
        FirebaseXBridge.leaderboardPokeWeek(1, 7, "u1", "A", "fa", 300, 4);
        FirebaseXBridge.leaderboardPokeWeek(2, 7, "u2", "B", "fb", 100, 1);
        FirebaseXBridge.leaderboardPokeWeek(3, 7, "u3", "C", "fc", 20, 0);
        assertEquals("Once(200)", reply(3));
        // Querying week 7 with 100 keeps u2 at 100 and u1 at 300 and drops u3 at 20. Querying with
        // 301 matches nothing and answers 3101.
        FirebaseXBridge.leaderboardQueryWeek(4, 7, 100);
        FirebaseXBridge.leaderboardQueryWeek(5, 7, 301);
        assertEquals("{\"u2\":{\"fbid\":\"fb\",\"name\":\"B\",\"puchi\":1,\"score\":100},"
                + "\"u1\":{\"fbid\":\"fa\",\"name\":\"A\",\"puchi\":4,\"score\":300}}", reply(4));
        assertEquals("Once(3101)", reply(5));
        // Linking u2 to fb lets the fbid lookup find its week-7 entry, while an unknown fbid or
        // another week answers 3101.
        FirebaseXBridge.userUpdateFBLinkOnServer(6, "u2", "fb");
        assertEquals("Once(200)", reply(6));
        FirebaseXBridge.leaderboardQueryUsingFBID(7, 7, "fb");
        FirebaseXBridge.leaderboardQueryUsingFBID(8, 7, "nobody");
        FirebaseXBridge.leaderboardQueryUsingFBID(9, 8, "fb");
        assertEquals("{\"fbid\":\"fb\",\"name\":\"B\",\"puchi\":1,\"score\":100}", reply(7));
        assertEquals("Once(3101)", reply(8));
        assertEquals("Once(3101)", reply(9));
    }

    @Test
    public void presenceServerTimeAndLastOnline() throws Exception {
        String uid = signIn();
        // Presence takes two ids: the first answers Persist(200) at once and the second answers
        // when the connection is lost.
        FirebaseXBridge.establishPresence(1, 2);
        FirebaseXBridge.establishGetServerTime(3);
        FirebaseXBridge.establishLastOnline();
        assertEquals("Persist(200)", reply(1));
        double time = new JSONObject(reply(3)).optDouble("time");
        // The server time must be within 5000 of the shadow clock.
        assertEquals(ShadowSystem.currentTimeMillis(), time, 5000);
        // lastOnline stays unset until the connection is lost.
        assertNull(read("users/" + uid + "/lastOnline").getValue());
        // the network goes: the server sees the connection lost
        for (ConnectivityManager.NetworkCallback callback : shadowOf(network()).getNetworkCallbacks()) {
            // Every registered network callback hears the loss, and that counts as a lost
            // connection for presence.
            callback.onLost(network().getActiveNetwork());
        }
        assertEquals("Persist(200)", reply(2));
        assertEquals(System.currentTimeMillis(), (Long) read("users/" + uid + "/lastOnline").getValue(), 5000);
    }

    @Test
    public void saveDataUploadAndDownload() throws Exception {
        signIn();
        File save = new File(app.get().getFilesDir(), "save.dat");
        Files.write(save.toPath(), "level 3".getBytes());
        FirebaseXBridge.saveDataDownload(1);
        // A download before any upload answers 3007. After an upload, a download overwrites the
        // local file with the uploaded bytes.
        assertEquals("Once(3007)", reply(1));
        FirebaseXBridge.saveDataUpload(2);
        assertEquals("Once(200)", reply(2));
        Files.write(save.toPath(), "lost".getBytes());
        FirebaseXBridge.saveDataDownload(3);
        assertEquals("Once(200)", reply(3));
        assertEquals("level 3", new String(Files.readAllBytes(save.toPath())));
    }

    @Test
    public void remoteConfigDefaultsThenFetched() {
        // Before a fetch, the string default is ? and the integer default is 0; after the fetch,
        // both match FirebaseRemoteConfig.served.
        assertEquals("?", FirebaseXBridge.remoteConfigGetString("resource_seed"));
        assertEquals(0, FirebaseXBridge.remoteConfigGetInteger("country_seed"));
        FirebaseXBridge.remoteConfigFetch(1);
        assertEquals("Once(200)", reply(1));
        assertEquals(FirebaseRemoteConfig.served.get("resource_seed"), FirebaseXBridge.remoteConfigGetString("resource_seed"));
        assertEquals(Long.parseLong(FirebaseRemoteConfig.served.get("country_seed")),
                FirebaseXBridge.remoteConfigGetInteger("country_seed"));
    }

    @Test
    public void analyticsKeepsEventsAndProperties() {
        FirebaseXBridge.analyticsLogEvent("level_up", "level", "3");
        FirebaseXBridge.analyticsSetUserProperty("country", "ID");
        // The analytics instance records each call as text, in call order.
        assertEquals(Arrays.asList("event level_up {level=3}", "property country=ID"),
                FirebaseAnalytics.getInstance(app.get()).logged);
    }

    @Test
    public void jsonConversionsRoundTrip() throws Exception {
        Map<String, Object> map = FirebaseXBridge.jsonToMap(new JSONObject("{\"a\":1,\"b\":{\"c\":\"x\",\"d\":[true,2.5]}}"));
        // jsonToMap turns nested objects into maps and arrays into lists, but the database returns
        // that list keyed by index, so it reads back as an object with keys "0" and "1".
        assertEquals(Arrays.asList(true, 2.5), ((Map<?, ?>) map.get("b")).get("d"));
        FirebaseDatabase.getInstance().getReference("j").setValue(map);
        assertEquals("{\"a\":1,\"b\":{\"c\":\"x\",\"d\":{\"0\":true,\"1\":2.5}}}",
                FirebaseXBridge.dataSnapshotToJSONObject(read("j")).toString());
        // A path that holds no data converts to an empty object.
        assertEquals("{}", FirebaseXBridge.dataSnapshotToJSONObject(read("none")).toString());
    }
}
