/*
 * Runs each time a banner ad is received and notifies the bridge. On the first arrival only, it
 * shows the banner at top or bottom, following the bridge's top-mode flag, if the bridge's
 * banner-on flag is set. Later arrivals only notify.
 */
package com.vellano.AdMobX;

class BannerReceivedRunnable implements Runnable {
    BannerReceivedRunnable(BannerAdListener listener) {
        target = listener;
    }

    public void run() {
        AdMobXBridge.AdMobBannerDidReceiveAd();
        if(AdMobXBridge.s_bBannerFirstTime) {
            AdMobXBridge.s_bBannerFirstTime = false;
            if(AdMobXBridge.s_bBannerOn) {
                if(AdMobXBridge.s_bBannerTopMode) {
                    AdMobXBridge.showBannerTop();
                }
                else {
                    AdMobXBridge.showBannerBottom();
                }
            }
        }
    }

    final BannerAdListener target;
}
