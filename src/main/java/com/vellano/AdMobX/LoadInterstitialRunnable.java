/*
 * Starts loading the bridge's shared interstitial with a plain default request; any exception
 * thrown while building or loading is dropped.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

final class LoadInterstitialRunnable implements Runnable {
    public void run() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            AdMobXBridge.s_adInterstitial.loadAd(adRequest);
        } catch (Exception ignored) {
        }
    }
}
