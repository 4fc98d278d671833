/*
 * Static bridge between native game code and Firebase auth, realtime database, storage, analytics
 * and remote config. Native code calls the public methods with a long callback id, and listener
 * objects hold that id until Firebase answers. The answer goes back through the Perform helpers,
 * which post a runnable carrying the id and result onto the activity's GL thread. Shared state is
 * a pair of weak references, the FirebaseAuth instance and its listener, and the last callback
 * ids. initFirebaseXBridgeApplication must run before anything that touches s_auth, and
 * initFirebaseXBridge before anything that uses s_activity or analytics.
 */
package com.vellano.FirebaseX;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;
import com.obsavik.ErrorCodes;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseXBridge
{
    private static final String TAG = "FirebaseX";

    /**
     * Returns without posting when no activity was set or destroyFirebaseXBridge has cleared it,
     * so Firebase completions that arrive after teardown are dropped.
     */
    static void PerformOnCallbackErrorCodeOnce(long persistCallback, int errorCode) {

        if( s_activity == null ) {
            return ;
        }
        s_activity.get().runOnGLThread(new ErrorCodeCallbackRunnable(persistCallback, errorCode));
    }
    /**
     * Persistent variant for ids that fire repeatedly, as PresenceListener does on each connection
     * change.
     */
    static void PerformOnCallbackErrorCodePersist(long persistCallback, int errorCode) {

        if( s_activity == null ) {
            return ;
        }
        s_activity.get().runOnGLThread(new ErrorCodePersistRunnable(persistCallback, errorCode));
    }
    /**
     * Used for one-shot JSON results such as the server time and the user count.
     */
    static void PerformOnCallbackJSONStringOnce(long persistCallback, String jsonString) {

        if( s_activity == null ) {
            return ;
        }
        s_activity.get().runOnGLThread(new JsonCallbackRunnable(persistCallback, jsonString));
    }

    private static void PerformOnCallbackJSONStringPersist(long persistCallback, String jsonString) {

        if( s_activity == null ) {
            return ;
        }
        s_activity.get().runOnGLThread(new JsonPersistRunnable(persistCallback, jsonString));
    }

    /**
     * Keeps only the first activity; later calls return early until destroyFirebaseXBridge clears
     * it. The analytics instance is created from that activity.
     */
    public static void initFirebaseXBridge(Cocos2dxActivity activity) {

        if ( s_activity != null ) {
            return;
        }

        s_activity = new WeakReference<Cocos2dxActivity>(activity);

        s_FirebaseAnalytics = FirebaseAnalytics.getInstance(s_activity.get());
    }

    /**
     * Weak, so the bridge does not keep the activity or application alive; null means not
     * initialized or already destroyed.
     */
    private static WeakReference<Cocos2dxActivity> s_activity;
    private static WeakReference<Application> s_application;

    private static FirebaseAnalytics s_FirebaseAnalytics;
    private static FirebaseAuth s_auth;
    private static FirebaseAuth.AuthStateListener s_authListener;
    private static long s_roomPublicCallback;
    private static long s_roomPrivateCallback;

    private static  ValueEventListener s_roomPublicListener;
    private static  ValueEventListener s_roomPrivateListener;

    private static long s_arenaSlotUserCallback;
    private static long s_arenaSlotCmdListCallback;

    private static ChildEventListener s_arenaSlotUserListener;
    private static ChildEventListener s_arenaSlotCmdListListener;

    /**
     * Last callback ids passed to Facebook sign-in, Facebook link and anonymous sign-in; each new
     * call overwrites the previous id.
     */
    static long s_lLinkWithFacebook;
    static long s_lSignInWithFacebook;
    static long s_lUserSignInOnServerCallback;

    /**
     * Runs once per application reference. It creates s_auth and the auth-state listener, which
     * onActivityStart and the sign-in calls need. It registers "?" as the remote config default
     * for both seed keys, so remoteConfigGetString returns "?" for them when no other value is
     * active.
     */
    public static void initFirebaseXBridgeApplication(Application application) {

        if( s_application != null ) {
            return ;
        }
        s_application = new WeakReference<Application>(application);

        s_auth = FirebaseAuth.getInstance();
        s_authListener = new AuthStateListener();

        Map<String, Object> defaultConfig = new HashMap<>();
        defaultConfig.put("resource_seed", "?");
        defaultConfig.put("country_seed", "?");
        FirebaseRemoteConfig.getInstance().setDefaults(defaultConfig);
    }

    /**
     * Clears only the weak references. s_auth, the analytics instance and the listeners remain,
     * Perform helpers now drop results, and both init methods can run again.
     */
    public static void destroyFirebaseXBridge() {
        s_activity = null;
        s_application = null;
    }

    /**
     * Dereferences s_auth, so initFirebaseXBridgeApplication must already have run; onActivityStop
     * removes the same listener.
     */
    public static void onActivityStart () {
        s_auth.addAuthStateListener(s_authListener);
    }
    public static void onActivityStop() {
        if( s_authListener != null ) {
            s_auth.removeAuthStateListener(s_authListener);
        }
    }
    /**
     * Sends one parameter per event: analyticsLogEvent("level_end","level","3") logs level_end
     * with level = "3".
     */
    public static void analyticsLogEvent(String id, String name, String value) {

        Bundle params = new Bundle();
        params.putString(name, value);
        s_FirebaseAnalytics.logEvent(id, params);
    }
    public static void analyticsSetUserProperty(String id, String value) {
        s_FirebaseAnalytics.setUserProperty(id, value);
    }

    /**
     * Only children become keys, so a snapshot that exists but is a plain leaf, such as the value
     * 5, also yields {}.
     */
    public static JSONObject dataSnapshotToJSONObject(DataSnapshot snapshot) {
        // A snapshot that does not exist gives an empty object instead of recursing.
        if (snapshot.exists()) {
            return recDataSnapshotToJSONObject(snapshot);
        }
        else {
            return new JSONObject();
        }
    }
    /**
     * Children with children become nested objects, the others store their value. A key whose put
     * throws is logged and left out.
     */
    public static JSONObject recDataSnapshotToJSONObject(DataSnapshot snapshot) {
        JSONObject object = new JSONObject();
        for (DataSnapshot s : snapshot.getChildren()) {
            boolean hasChildren = s.hasChildren();
            try {
                if (hasChildren) {
                    // Example: a tree with a → b = 1 and c = 2 becomes {"a":{"b":1},"c":2}.
                    object.put(s.getKey(), recDataSnapshotToJSONObject(s));
                } else {
                    object.put(s.getKey(), s.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return object;
    }
    /**
     * The JSONObject.NULL sentinel yields an empty map; any other object is converted recursively.
     */
    public static Map<String, Object> jsonToMap(JSONObject json) {
        Map<String, Object> config = null;
        if(json != JSONObject.NULL) {
            config = recJsonToMap(json);
        }
        else {
            config = new HashMap<String, Object>();
        }
        return config;
    }
    /**
     * Produces the plain Map and List shapes that updateChildren accepts: {"a":[1,{"b":2}]}
     * becomes {a=[1,{b=2}]}. Other values are kept as returned by json.get. If get throws, the
     * error is logged and the key is stored with null.
     */
    public static Map<String, Object> recJsonToMap(JSONObject json) {
        Map<String, Object> retMap = new HashMap<String, Object>();
        Iterator<String> keysIterator = json.keys();
        while(keysIterator.hasNext()) {
            String key = keysIterator.next();
            Object object = null;
            try {
                object = json.get(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object instanceof JSONArray) {
                object = recJsonToList((JSONArray)object);
            }
            else if (object instanceof JSONObject) {
                object = recJsonToMap((JSONObject) object);
            }
            retMap.put(key, object);
        }
        return retMap;
    }
    /**
     * Same conversion for arrays, keeping element order; a failed get stores null at that index.
     */
    public static List<Object> recJsonToList(JSONArray json) {
        List<Object> list = new ArrayList<Object>();
        for(int i = 0; i < json.length(); i++) {
            Object object = null;
            try {
                object = json.get(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object instanceof JSONArray) {
                object = recJsonToList((JSONArray) object);
            }
            else if (object instanceof JSONObject) {
                object = recJsonToMap((JSONObject) object);
            }
            list.add(object);
        }
        return list;
    }

    /**
     * Returns an empty string, never null, when no user is signed in.
     */
    public static String getUserUID() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            return user.getUid();
        }
        else {
            return "";
        }
    }
    public static boolean isUserSignedIn() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        return user != null;
    }
    /**
     * Exchanges the Facebook access token for a Firebase credential. Because the listener is
     * registered with the activity, it is removed if the activity stops before the task completes.
     * Uses s_auth and s_activity, so both init methods must have run.
     */
    public static void signInWithFacebook(long callback, String accessToken) {
        s_lSignInWithFacebook = callback;
        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken);
        s_auth.signInWithCredential(credential).addOnCompleteListener(s_activity.get(), new SignInFacebookTaskListener(callback));
    }
    /**
     * Requires a signed-in current user; the Facebook credential is attached to that account
     * instead of replacing it.
     */
    public static void linkWithFacebook(long callback, String accessToken) {
        s_lLinkWithFacebook = callback;
        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken);
        s_auth.getCurrentUser().linkWithCredential(credential).addOnCompleteListener(s_activity.get(), new LinkFacebookTaskListener(callback));
    }
    public static void userEstablished() {
    }
    /**
     * Signs in anonymously only when nobody is signed in; otherwise it reports
     * FIREBASE_USER_ALREADY_SIGN_IN at once. On success UserSignInListener sends nothing.
     */
    public static void userSignInOnServer(long callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            s_lUserSignInOnServerCallback = callback;
            s_auth.signInAnonymously().addOnCompleteListener(s_activity.get(), new UserSignInListener(callback));
        }
        else {
            PerformOnCallbackErrorCodeOnce(callback, ErrorCodes.FIREBASE_USER_ALREADY_SIGN_IN);
        }
    }
    /**
     * One-time read of users/<uid>, delivered as JSON; requires a signed-in user.
     */
    public static void userQuerySelf(long callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).addListenerForSingleValueEvent(new DatabaseJsonStringListener(callback));
    }
    /**
     * Passing true forces a fresh ID token from the server instead of returning a cached one.
     */
    public static void userRefreshToken(long callback) {
        FirebaseAuth.getInstance().getCurrentUser().getIdToken(true).addOnCompleteListener(s_activity.get(), new AuthUserListener(callback));
    }
    /**
     * Sign-out takes effect immediately, so OK is reported at once without waiting on any task.
     */
    public static void userLogout(long callback) {
        FirebaseAuth.getInstance().signOut();
        PerformOnCallbackErrorCodeOnce(callback, ErrorCodes.OK);
    }
    /**
     * Replaces the whole coba1 node with a fixed three-field map; testz2 does the same at coba2.
     */
    public static void testz1() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", "012345");
        map.put("nomor", 123);
        map.put("title", "ganteng");
        FirebaseDatabase.getInstance().getReference().child("coba1").setValue(map);
    }

    public static void testz2() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", "012345");
        map.put("nomor", 123);
        map.put("title", "ganteng");
        FirebaseDatabase.getInstance().getReference().child("coba2").setValue(map);
    }

    public static void userIncreaseCountOnServer(long callback) {
        FirebaseDatabase.getInstance().getReference().child("userCount").runTransaction(new UserCountTransactionListener(callback));
    }
    /**
     * Stores userId under usersNick/<nick>. setValue replaces any existing owner of that nick
     * unless the database refuses the write, in which case NickCreateListener reports failure.
     */
    public static void userCreateNickOnServer(long callback, String userId, String nick) {
        FirebaseDatabase.getInstance().getReference().child("usersNick").child(nick)
                .setValue(userId,
                        new NickCreateListener(callback));
    }
    /**
     * Uploads the native save file from getSaveDataFullPath to users/<uid>/data1.bin in the
     * bucket. Failure and success go to separate listeners that are not tied to the activity, so
     * they fire even after it stops. Requires a signed-in user.
     */
    public static void saveDataUpload(long callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        FirebaseStorage storage = FirebaseStorage.getInstance();
        String path = "gs://YOUR_FIREBASE_BUCKET";
        File local = new File(getSaveDataFullPath());

        Uri uri = Uri.fromFile(local);
        UploadTask uploadTask = storage.getReferenceFromUrl(path).child("users").child(user.getUid()).child("data1.bin").putFile(uri);
        uploadTask.addOnFailureListener(new StorageFailureListener(callback));
        uploadTask.addOnSuccessListener(new StorageResultSuccessListener(callback));
    }
    /**
     * Mirror of saveDataUpload: fetches users/<uid>/data1.bin and writes it over the local save
     * file at the same path.
     */
    public static void saveDataDownload(long callback) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();

        FirebaseStorage storage = FirebaseStorage.getInstance();
        String path = "gs://YOUR_FIREBASE_BUCKET";
        File local = new File(getSaveDataFullPath());

        FileDownloadTask downloadTask = storage.getReferenceFromUrl(path).child("users").child(user.getUid()).child("data1.bin").getFile(local);

        downloadTask.addOnFailureListener(new StorageDownloadFailureListener(callback));
        downloadTask.addOnSuccessListener(new StorageDownloadSuccessListener(callback));
    }
    /**
     * Orders leaderboardWeek/<week> by score and starts at the given score. For example, week 12
     * with score 500 returns every entry scoring 500 or more, ascending.
     */
    public static void leaderboardQueryWeek(long callback, int week, int score) {

        FirebaseDatabase.getInstance().getReference().child("leaderboardWeek/" + week)
                .orderByChild("score").startAt(score)
                .addListenerForSingleValueEvent(new DatabaseSnapshotListener(callback));
    }
    /**
     * Maps a Facebook id to a user id; leaderboardQueryUsingFBID reads this mapping back.
     */
    public static void userUpdateFBLinkOnServer(long callback, String userId, String fbid) {

        FirebaseDatabase.getInstance().getReference().child("usersFacebook").child(fbid).setValue(userId, new DatabaseRemoveCompletion(callback));
    }
    /**
     * Creates the record with no = recNo and an empty fbid. Running it again discards fields
     * written later by userUpdateRecordOnServer or establishLastOnline.
     */
    public static void userCreateRecordOnServer(long callback, String userId, int recNo) {

        Map<String, Object> asset = new HashMap<>();
        asset.put("no", recNo);
        asset.put("fbid", "");

        // written as a whole value, not merged as a child update
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(userId)
                .setValue(asset, new DatabaseSetCompletion(callback));
    }
    /**
     * Merges only the keys present in data, so {"coins":10} changes users/<userId>/coins and
     * leaves every sibling untouched.
     */
    public static void userUpdateRecordOnServer(long callback, String userId, String data) {
        Map<String, Object> map = null;
        try {
            JSONObject jsonObj = new JSONObject(data);
            map = jsonToMap(jsonObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FirebaseDatabase.getInstance().getReference().child("users")
                .child(userId)
                .updateChildren(map, new DatabaseUpdateCompletion(callback));
    }

    /**
     * One-time read of usersRefund/<userId>; refundClaim then deletes that node by writing null.
     */
    public static void refundCheck(long callback, String userId) {

        FirebaseDatabase.getInstance().getReference().child("usersRefund").child(userId).addListenerForSingleValueEvent(new DatabaseJsonListener(callback));
    }
    public static void refundClaim(long callback, String userId) {

        FirebaseDatabase.getInstance().getReference().child("usersRefund").child(userId).setValue(null, new DatabaseWriteCompletion(callback));
    }

    /**
     * The server, not the client, writes its own timestamp to lastOnline when this client's
     * connection drops; requires a signed-in user.
     */
    public static void establishLastOnline() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        FirebaseDatabase.getInstance().getReference().child("users").child(user.getUid()).child("lastOnline").onDisconnect().setValue(ServerValue.TIMESTAMP);
    }
    /**
     * Uses a persistent listener on .info/connected, so both ids are persistent callbacks. Each
     * call registers one more listener.
     */
    public static void establishPresence(long connected, long disconnected) {
        FirebaseDatabase.getInstance().getReference(".info/connected").addValueEventListener(new PresenceListener(connected, disconnected));
    }
    /**
     * A single read of the offset between server and local clocks; ServerTimeListener turns it
     * into an estimated server time.
     */
    public static void establishGetServerTime(long persistCallback) {
        FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").addListenerForSingleValueEvent(new ServerTimeListener(persistCallback));
    }

    private static native long getServerCurrentMilliTime();
    private static native int getMultiplayerStartGameSyncMilliTime();

    /**
     * Writes leaderboardWeek/<week>/<userId> as a whole, so each user keeps one entry per week.
     * For example, week 12, user u1 and score 800 leave leaderboardWeek/12/u1/score = 800 with the
     * old entry gone.
     */
    public static void leaderboardPokeWeek(long callback, int week, String userId, String name, String fbid, int score, int puchi) {

        Map<String, Object> asset = new HashMap<>();
        asset.put("name", name);
        asset.put("fbid", fbid);
        asset.put("score", score);
        asset.put("puchi", puchi);

        FirebaseDatabase.getInstance().getReference().child("leaderboardWeek/" + week + "/" + userId)
                .setValue(asset, new DatabaseCommitCompletion(callback));
    }

    /**
     * Reads the user id stored under usersFacebook/<fbid> by userUpdateFBLinkOnServer and hands
     * that snapshot, together with week, to LeaderboardWeekQuery.
     */
    public static void leaderboardQueryUsingFBID(long callback, int week, String fbid) {
        FirebaseDatabase.getInstance().getReference().child("usersFacebook").child(fbid).addListenerForSingleValueEvent(new LeaderboardWeekQuery(callback, week));
    }

    /**
     * Both getters return the currently active remote config values, falling back to the defaults
     * set in initFirebaseXBridgeApplication.
     */
    public static long remoteConfigGetInteger(String key) {
        return FirebaseRemoteConfig.getInstance().getLong(key);
    }

    public static String remoteConfigGetString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    /**
     * Uses s_activity, so initFirebaseXBridge must have run; the fetch listener is tied to that
     * activity.
     */
    public static void remoteConfigFetch(long callback) {

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch().addOnCompleteListener(s_activity.get(),new RemoteConfigFetchListener(callback));
    }
    
    /**
     * Supplies the local save-file path used by both saveDataUpload and saveDataDownload.
     */
    private static native String getSaveDataFullPath();
    public static native void OnCallbackErrorCodeOnce(long callbackId, int errorCode);
    public static native void OnCallbackJSONStringOnce(long callbackId, String strValue);
    public static native void OnCallbackErrorCodePersist(long callbackId, int errorCode);
    public static native void OnCallbackJSONStringPersist(long callbackId, String strValue);
    public static native void RemovePersistCallback(long callbackId);
}
