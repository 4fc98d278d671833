/*
 * Stand-in for the ads SDK's interstitial (ad service): loadAd loads by the rule in AdRequest;
 * show() opens the loaded ad (listener onAdOpened) and uses it up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** The listener; the user's closing the shown ad reaches it as onAdClosed(). */
    public AdListener getAdListener() {
        return listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.serve(adUnitId, () -> {
            loaded = true;
            if (listener != null) listener.onAdLoaded();
        }, code -> {
            if (listener != null) listener.onAdFailedToLoad(code);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onAdOpened();
        });
    }
}
