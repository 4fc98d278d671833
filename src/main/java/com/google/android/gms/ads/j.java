package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.F;

public class j
{
    /**
     * Forwards the context to the object that F.a() returns.
     */
    public static com.google.android.gms.ads.d.c_2 a(Context context)
    {
        return F.a().a(context);
    }
}
