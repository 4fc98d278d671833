/* Native side of FacebookXBridge (see NativeSide). */
package standin.nativeside;

import com.obsavik.hptsum.FacebookX.FacebookXBridge;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Callbacks here are only recorded, and the app id getter answers the package name in place of a
 * value from the native side.
 */
@Implements(FacebookXBridge.class)
public class ShadowFacebookXBridge {
    @Implementation
    protected static String getAndroidAppId() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    @Implementation
    protected static void onFacebookRated() {
        NativeSide.record("FacebookXBridge", "onFacebookRated");
    }

    @Implementation
    protected static void LoginCallback(long cppCallback, int resultCode) {
        NativeSide.record("FacebookXBridge", "LoginCallback", cppCallback, resultCode);
    }

    @Implementation
    protected static void SendRequestCallback(long cppCallback, int resultCode) {
        NativeSide.record("FacebookXBridge", "SendRequestCallback", cppCallback, resultCode);
    }
}
