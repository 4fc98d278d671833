/*
 * Stand-in for the ads SDK's interstitial (ad service): a(request) loads by the rule in AdRequest,
 * b() tells whether an ad is loaded, c() shows it (opens: listener e(); the ad is used up).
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

    /** The listener; the user's closing the shown ad reaches it as a(). */
    public AdListener getAdListener() {
        return listener;
    }

    public void a(AdRequest request) {
        AdRequest.serve(adUnitId, () -> {
            loaded = true;
            if (listener != null) listener.d();
        }, code -> {
            if (listener != null) listener.onAdFailedToLoad(code);
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.e();
        });
    }
}
