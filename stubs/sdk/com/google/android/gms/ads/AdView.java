/*
 * Stand-in for the ads SDK's banner/box view (ad service): a View of its ad size. loadAd follows
 * the rule in AdRequest; a click opens the ad and leaves the app, then the user comes back
 * (listener: opened, left app, closed); destroy() ends it, after which it tells nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        requestLayout();
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (destroyed) return;
        AdRequest.serve(adUnitId, () -> tell(l -> l.onAdLoaded()), code -> tell(l -> l.onAdFailedToLoad(code)));
    }

    @Override
    public boolean performClick() {
        super.performClick();
        tell(l -> { l.onAdOpened(); l.onAdLeftApplication(); l.onAdClosed(); });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }

    private void tell(java.util.function.Consumer<AdListener> event) {
        if (!destroyed && listener != null) event.accept(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(adSize == null ? 0 : Math.round(adSize.widthDp * density),
                adSize == null ? 0 : Math.round(adSize.heightDp * density));
    }
}
