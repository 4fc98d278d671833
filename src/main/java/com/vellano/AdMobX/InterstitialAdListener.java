/*
 * Relays the interstitial's SDK events to the UI thread, each wrapped in an Interstitial task.
 * Unlike the banner and box listeners, these tasks report through the bridge's AdMobInterstitial
 * callbacks. The failure code is still written to the static field that every listener shares.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener extends AdListener {
	final InterstitialLoader loader;

	InterstitialAdListener(InterstitialLoader loader) {
		this.loader = loader;
	}
	
    @Override
    public void onAdClosed() {
        AdMobXBridge.s_activity.get().runOnUiThread(new InterstitialClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Stored before posting, because InterstitialFailedTask reads the code from this field
        // when it runs on the UI thread.
        AdMobXBridge.s_nLastErrorCode = errorCode;
        AdMobXBridge.s_activity.get().runOnUiThread(new InterstitialFailedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        AdMobXBridge.s_activity.get().runOnUiThread(new InterstitialLeaveAppTask(this));
    }

    @Override
    public void onAdLoaded() {
        AdMobXBridge.s_activity.get().runOnUiThread(new InterstitialLoadedTask(this));
    }

    @Override
    public void onAdOpened() {
        AdMobXBridge.s_activity.get().runOnUiThread(new InterstitialOpenedTask(this));
    }
}
