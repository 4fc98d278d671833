/* Native side of ViralXBridge (see NativeSide). */
package standin.nativeside;

import com.vellano.ViralX.ViralXBridge;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The string getters answer fixed values, except getAndroidAppId (the package name); isSceneReady
 * reads NativeSide.sceneReady, true unless a test changes it; callbacks only record.
 */
@Implements(ViralXBridge.class)
public class ShadowViralXBridge extends org.robolectric.shadows.ShadowBroadcastReceiver {
    @Implementation
    protected static String getScreenShotPanelScore() {
        return "12345";
    }

    @Implementation
    protected static String getScreenShotPanelTitle() {
        return "Puchi Master";
    }

    @Implementation
    protected static String getAndroidAppId() {
        return RuntimeEnvironment.getApplication().getPackageName();
    }

    @Implementation
    protected static String getFacebookPageToLike() {
        return "puchigame";
    }

    @Implementation
    protected static void onViralRated() {
        NativeSide.record("ViralXBridge", "onViralRated");
    }

    @Implementation
    protected static void onViralLiked() {
        NativeSide.record("ViralXBridge", "onViralLiked");
    }

    @Implementation
    protected static boolean isSceneReady() {
        return NativeSide.sceneReady;
    }

    @Implementation
    protected static String getPrivacyPolicyUrl() {
        return "https://www.example.com/privacy";
    }
}
