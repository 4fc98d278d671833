/* Native side of AdMobXBridge (see NativeSide). */
package standin.nativeside;

import com.vellano.AdMobX.AdMobXBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these methods in place of the bridge's native ones, so each ad callback only
 * lands in the shared record and nothing acts on it.
 */
@Implements(AdMobXBridge.class)
public class ShadowAdMobXBridge {
    @Implementation
    protected static void AdMobBannerDidReceiveAd() {
        NativeSide.record("AdMobXBridge", "AdMobBannerDidReceiveAd");
    }

    @Implementation
    protected static void AdMobBannerDidFailToReceiveAdWithError(String error) {
        NativeSide.record("AdMobXBridge", "AdMobBannerDidFailToReceiveAdWithError", error);
    }

    @Implementation
    protected static void AdMobBannerWillPresentScreen() {
        NativeSide.record("AdMobXBridge", "AdMobBannerWillPresentScreen");
    }

    @Implementation
    protected static void AdMobBannerWillDismissScreen() {
        NativeSide.record("AdMobXBridge", "AdMobBannerWillDismissScreen");
    }

    @Implementation
    protected static void AdMobBannerWillLeaveApplication() {
        NativeSide.record("AdMobXBridge", "AdMobBannerWillLeaveApplication");
    }

    @Implementation
    protected static void AdMobInterstitialDidReceiveAd() {
        NativeSide.record("AdMobXBridge", "AdMobInterstitialDidReceiveAd");
    }

    @Implementation
    protected static void AdMobInterstitialDidFailToReceiveAdWithError(String error) {
        NativeSide.record("AdMobXBridge", "AdMobInterstitialDidFailToReceiveAdWithError", error);
    }

    @Implementation
    protected static void AdMobInterstitialWillPresentScreen() {
        NativeSide.record("AdMobXBridge", "AdMobInterstitialWillPresentScreen");
    }

    @Implementation
    protected static void AdMobInterstitialWillDismissScreen() {
        NativeSide.record("AdMobXBridge", "AdMobInterstitialWillDismissScreen");
    }

    @Implementation
    protected static void AdMobInterstitialWillLeaveApplication() {
        NativeSide.record("AdMobXBridge", "AdMobInterstitialWillLeaveApplication");
    }
}
