/* Stand-in for the ads SDK's internal entry point (ad service): a() the instance, a(context) a rewarded video ad. */
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.d.c_2;

public final class F {
    private static final F instance = new F();

    public static F a() {
        return instance;
    }

    public c_2 a(Context context) {
        return new c_2();
    }
}
