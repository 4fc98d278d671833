/*
 * Stand-in for the ads SDK's rewarded video ad (ad service; an interface in the SDK): loadAd loads
 * by the rule in AdRequest, show() opens the loaded ad and uses it up.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private boolean loaded;

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = adUnitId != null && !adUnitId.isEmpty());
    }

    public void show() {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
