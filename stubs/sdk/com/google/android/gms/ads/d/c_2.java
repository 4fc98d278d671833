/*
 * Stand-in for the ads SDK's rewarded video ad (ad service): a(unitId, request) loads by the rule
 * in AdRequest, t() shows it (opens it; the ad is used up).
 */
package com.google.android.gms.ads.d;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class c_2 {
    private boolean loaded;

    public void a(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> loaded = adUnitId != null && !adUnitId.isEmpty());
    }

    public void t() {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }
}
