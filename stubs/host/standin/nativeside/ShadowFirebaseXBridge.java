/* Native side of FirebaseXBridge (see NativeSide). The save file is the setting game.save if given. */
package standin.nativeside;

import com.vellano.FirebaseX.FirebaseXBridge;

import java.io.File;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(FirebaseXBridge.class)
public class ShadowFirebaseXBridge {
    @Implementation
    protected static long getServerCurrentMilliTime() {
        // The local clock stands in for server time, so no offset between device and server ever
        // shows.
        return System.currentTimeMillis();
    }

    @Implementation
    protected static int getMultiplayerStartGameSyncMilliTime() {
        // A fixed delay in milliseconds, the same for every call.
        return 3000;
    }

    @Implementation
    protected static String getSaveDataFullPath() {
        String given = System.getProperty("game.save");
        if (given != null) return given;
        return new File(RuntimeEnvironment.getApplication().getFilesDir(), "save.dat").getPath();
    }

    @Implementation
    protected static void OnCallbackErrorCodeOnce(long callbackId, int errorCode) {
        NativeSide.record("FirebaseXBridge", "OnCallbackErrorCodeOnce", callbackId, errorCode);
    }

    @Implementation
    protected static void OnCallbackJSONStringOnce(long callbackId, String strValue) {
        NativeSide.record("FirebaseXBridge", "OnCallbackJSONStringOnce", callbackId, strValue);
    }

    @Implementation
    protected static void OnCallbackErrorCodePersist(long callbackId, int errorCode) {
        NativeSide.record("FirebaseXBridge", "OnCallbackErrorCodePersist", callbackId, errorCode);
    }

    @Implementation
    protected static void OnCallbackJSONStringPersist(long callbackId, String strValue) {
        NativeSide.record("FirebaseXBridge", "OnCallbackJSONStringPersist", callbackId, strValue);
    }

    @Implementation
    protected static void RemovePersistCallback(long callbackId) {
        NativeSide.record("FirebaseXBridge", "RemovePersistCallback", callbackId);
    }
}
