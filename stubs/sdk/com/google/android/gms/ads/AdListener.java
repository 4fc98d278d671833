/*
 * Stand-in for the ads SDK's ad listener (ad service): a() closed, onAdFailedToLoad(code),
 * c() left the app, d() loaded, e() opened. Empty bodies, overridden by the callers.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void c() {}

    public void d() {}

    public void e() {}
}
