package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

final class LoadInterstitialRunnable implements Runnable {
    public void run() {
        try {
            // A fresh request is built for every load; exceptions are dropped.
            AdRequest adRequest = new AdRequest.Builder().a();
            AdMobXBridge.s_adInterstitial.a(adRequest);
        } catch (Exception ignored) {
        }
    }
}
