/*
 * The host's part for Firebase: it starts the process's Firebase state with the app (as Android
 * would at process start), sets the remote config values the server serves, and keeps the user
 * counter on the server (the app's transaction only counts on from an existing value).
 */
package standin.firebase;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class FirebaseHost {
    private static Application started;

    private FirebaseHost() {}

    public static void setUp(Application app) {
        FirebaseRemoteConfig.served.put("resource_seed", "20180614");
        FirebaseRemoteConfig.served.put("country_seed", "62");
        if (app == started) return;
        started = app;
        FirebaseApp.initializeApp(app);
        FirebaseDatabase.getInstance().getReference().child("userCount").setValue(0);
    }
}
