package com.vellano.AdMobX;

final class ShowInterstitialRunnable implements Runnable {
    public void run() {
        try {
            // show() runs only when isLoaded() returns true; otherwise the call does nothing.
            if(AdMobXBridge.s_adInterstitial.isLoaded()) {
                AdMobXBridge.s_adInterstitial.show();
            }
        } catch (Exception ignored) {
        }
    }
}
