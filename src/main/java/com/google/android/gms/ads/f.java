/*
 * Subclass of g built with the context and 0; getVideoController returns the m from the inherited
 * field a, or null while a is unset.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.ads.C;

public final class f extends g
{
    public f(Context context)
    {
        super(context, 0);
        v.a(context, "Context cannot be null");
    }
    
    public final m getVideoController()
    {
        C delegate = this.a;
        if (delegate != null)
        {
            return delegate.i();
        }
        return null;
    }
}
