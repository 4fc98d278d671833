/*
 * Loads the shared rewarded video with the bridge's stored ad unit id. The request carries AdMob
 * network extras holding a "_noRefresh" flag set to true. The whole step runs while holding
 * AdMobXBridge.s_cLock, and any exception is dropped.
 */
package com.vellano.AdMobX;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

final class LoadRewardedVideoRunnable implements Runnable {
    public void run() {
        try {
            synchronized (AdMobXBridge.s_cLock) {
                Bundle extras = new Bundle();
                extras.putBoolean("_noRefresh", true);

                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                AdRequest adRequest = builder.build();

                AdMobXBridge.s_adRewardedVideo.loadAd(AdMobXBridge.s_idRewardedVideo, adRequest);
            }
        } catch (Exception ignored) {
        }
    }
}
