/*
 * Receives the banner AdView's SDK callbacks and re-posts each one to the activity's UI thread as
 * its own task. The handling for close, failure, leave-app, load and open therefore runs on the
 * main thread, not on the SDK's callback thread.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdListener;

class BannerAdListener extends AdListener {
	final BannerLoader loader;

	BannerAdListener(BannerLoader loader) {
		this.loader = loader;
	}
	
    @Override
    public void onAdClosed() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BannerClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The code is stored in a field that every ad listener shares, so it is already set when
        // the posted task runs; the last stored code wins.
        AdMobXBridge.s_nLastErrorCode = errorCode;
        AdMobXBridge.s_activity.get().runOnUiThread(new BannerFailedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BannerLeaveAppTask(this));
    }

    @Override
    public void onAdLoaded() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BannerReceivedRunnable(this));
    }

    @Override
    public void onAdOpened() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BannerOpenedTask(this));
    }
}
