/*
 * Thin wrapper that forwards every call to one E built from the constructor's context, so all
 * state lives in that E.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.ads.E;
import com.google.android.gms.internal.ads._da;

public final class i
{
    private final E a;
    
    public i(Context context)
    {
        this.a = new E(context);
        v.a(context, "Context cannot be null");
    }
    
    public final Bundle a()
    {
        return this.a.a();
    }
    
    /**
     * Every listener goes to E's general setter; a _da instance also goes to the _da setter, and
     * null clears that slot, while a non-_da listener leaves any earlier _da in place.
     */
    public final void a(b_2 listener)
    {
        this.a.a(listener);
        if ((listener != null) && ((listener instanceof _da))) {
            this.a.a((_da)listener);
        } else if (listener == null) {
            this.a.a((_da)null);
        }
    }
    
    public final void a(com.google.android.gms.ads.d.a_2 listener)
    {
        this.a.a(listener);
    }
    
    public final void a(com.google.android.gms.ads.d.d_2 listener)
    {
        this.a.a(listener);
    }
    
    /**
     * Only params.a() reaches E; a null params throws NullPointerException before E is touched.
     */
    public final void a(d_2 params)
    {
        this.a.a(params.a());
    }
    
    public final void a(String s)
    {
        this.a.a(s);
    }
    
    public final void a(boolean enabled)
    {
        this.a.a(enabled);
    }
    
    public final void b(boolean enabled)
    {
        this.a.b(enabled);
    }
    
    public final boolean b()
    {
        return this.a.b();
    }
    
    public final void c()
    {
        this.a.c();
    }
}
