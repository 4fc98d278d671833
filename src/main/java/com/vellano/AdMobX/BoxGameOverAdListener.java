/*
 * Relays the game-over box's AdView events to the UI thread, each wrapped in a BoxGameOver task.
 * The failure code goes into a field shared with the other listeners. The tasks report through the
 * bridge's AdMobBanner callbacks, the same ones the exit and pause boxes use.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdListener;

class BoxGameOverAdListener extends AdListener {
	final BoxGameOverLoader loader;

	BoxGameOverAdListener(BoxGameOverLoader loader) {
		this.loader = loader;
	}
	
    @Override
    public void onAdClosed() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxGameOverClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Stored before posting so BoxGameOverFailedTask can read it on the UI thread; another
        // listener's failure may replace it first.
        AdMobXBridge.s_nLastErrorCode = errorCode;
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxGameOverFailedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxGameOverLeaveAppTask(this));
    }

    @Override
    public void onAdLoaded() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxGameOverLoadedTask(this));
    }

    @Override
    public void onAdOpened() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxGameOverOpenedTask(this));
    }
}
