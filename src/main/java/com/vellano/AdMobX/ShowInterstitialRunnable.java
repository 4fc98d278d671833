package com.vellano.AdMobX;

final class ShowInterstitialRunnable implements Runnable {
    public void run() {
        try {
            // c() runs only when b() returns true; otherwise the call does nothing.
            if(AdMobXBridge.s_adInterstitial.b()) {
                AdMobXBridge.s_adInterstitial.c();
            }
        } catch (Exception ignored) {
        }
    }
}
