/*
 * Relays the pause box's AdView events to the UI thread, each wrapped in a BoxPause task. The
 * tasks report through the bridge's shared AdMobBanner callbacks. Failure codes go first into the
 * static field that all the listeners write.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdListener;

class BoxPauseAdListener extends AdListener {
	final BoxPauseLoader loader;

	BoxPauseAdListener(BoxPauseLoader loader) {
		this.loader = loader;
	}
	
    @Override
    public void onAdClosed() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxPauseClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Written before posting so BoxPauseFailedTask can read it later; any listener's later
        // failure can replace it.
        AdMobXBridge.s_nLastErrorCode = errorCode;
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxPauseFailedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxPauseLeaveAppTask(this));
    }

    @Override
    public void onAdLoaded() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxPauseLoadedTask(this));
    }

    @Override
    public void onAdOpened() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxPauseOpenedTask(this));
    }
}
