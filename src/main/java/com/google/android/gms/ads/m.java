/*
 * Holds a controller r and a_2 callbacks under one lock object, so the callbacks end up registered
 * on the controller whichever of the two is set first.
 */
package com.google.android.gms.ads;

import android.os.RemoteException;

import com.google.android.gms.common.internal.v;
import com.google.android.gms.internal.ads.Gl;
import com.google.android.gms.internal.ads.V;
import com.google.android.gms.internal.ads.lh;
import com.google.android.gms.internal.ads.r;

@lh
public final class m
{
    private final Object a;
    private a_2 c;
    private r b;
    
    public m()
    {
        this.a = new Object();
    }
    
    public final r a()
    {
        synchronized (this.a)
        {
            return this.b;
        }
    }
    
    /**
     * Callbacks are stored even with no controller yet, so a later a(r) can apply them.
     */
    public final void a(a_2 callbacks)
    {
        v.a(callbacks, "VideoLifecycleCallbacks may not be null.");
        synchronized (this.a)
        {
            this.c = callbacks;
            if (this.b == null) {
                return;
            }
            try
            {
                // Each registration wraps the callbacks in a new V; a RemoteException goes to Gl.b
                // with a message, is not rethrown, and the stored callbacks stay in place.
                this.b.a(new V(callbacks));
            }
            catch (RemoteException remoteException)
            {
                Gl.b("Unable to call setVideoLifecycleCallbacks on video controller.", remoteException);
            }
        }
    }
    
    public final void a(r controller)
    {
        synchronized (this.a)
        {
            this.b = controller;
            if (this.c != null) {
                // Re-running the setter applies callbacks that arrived before this controller;
                // Java locks are reentrant, so the nested synchronized does not block, and a null
                // controller just returns early inside it.
                a(this.c);
            }
        }
    }
    
    /**
     * Every hook is empty, so a subclass overrides only the ones it uses.
     */
    public static class a_2
    {
        public void a() {}
        
        public void a(boolean flag) {}
        
        public void b() {}
        
        public void c() {}
        
        public void d() {}
    }
}
