/* Native side of GameCenterXBridge (see NativeSide). */
package standin.nativeside;

import com.vellano.GameCenterX.GameCenterXBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Each native callback only records its arguments through NativeSide instead of reaching game
 * code, and isGameCenterSignedIn answers from the Java bridge's own isSignedIn.
 */
@Implements(GameCenterXBridge.class)
public class ShadowGameCenterXBridge {
    @Implementation
    protected static void GameCenterOnSignIn(boolean success) {
        NativeSide.record("GameCenterXBridge", "GameCenterOnSignIn", success);
    }

    @Implementation
    protected static void GameCenterOnSignOut(boolean success) {
        NativeSide.record("GameCenterXBridge", "GameCenterOnSignOut", success);
    }

    @Implementation
    protected static boolean isGameCenterSignedIn() {
        return GameCenterXBridge.isSignedIn();
    }

    @Implementation
    protected static void onGetAchievementDataNative(String jsonData) {
        NativeSide.record("GameCenterXBridge", "onGetAchievementDataNative", jsonData);
    }
}
