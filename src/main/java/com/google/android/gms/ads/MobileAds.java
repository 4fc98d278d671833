/*
 * Static entry point that passes the given context to F.a().a and returns the RewardedVideoAd that
 * call produces.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.internal.ads.F;

public class MobileAds
{
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context)
    {
        return F.a().a(context);
    }
}
