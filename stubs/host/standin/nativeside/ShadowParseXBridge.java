/* Native side of ParseXBridge (see NativeSide). */
package standin.nativeside;

import com.obsavik.hptsum.ParseX.ParseXBridge;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * getAndroidAppId answers the running application's package name, and each native callback only
 * records its arguments through NativeSide instead of reaching game code.
 */
@Implements(ParseXBridge.class)
public class ShadowParseXBridge {
    @Implementation
    protected static String getAndroidAppId() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    @Implementation
    protected static void LoginCallback(long lCallback, int nErrorCode, long uSearchId, String strObjectId, String strUsername) {
        NativeSide.record("ParseXBridge", "LoginCallback", lCallback, nErrorCode, uSearchId, strObjectId, strUsername);
    }

    @Implementation
    protected static void UpdatePlayerDetailsCallback(long lCallback, int nErrorCode) {
        NativeSide.record("ParseXBridge", "UpdatePlayerDetailsCallback", lCallback, nErrorCode);
    }

    @Implementation
    protected static void TryCallCloudCodeCallback(long lCallback, String strReplyJson) {
        NativeSide.record("ParseXBridge", "TryCallCloudCodeCallback", lCallback, strReplyJson);
    }

    @Implementation
    protected static void onParseRated() {
        NativeSide.record("ParseXBridge", "onParseRated");
    }
}
