/* Stand-in for the ads SDK's internal entry point (ad service): a() the instance, a(context) a rewarded video ad. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public final class F {
    private static final F instance = new F();

    public static F a() {
        return instance;
    }

    public RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
