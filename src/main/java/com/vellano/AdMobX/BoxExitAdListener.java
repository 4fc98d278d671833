/*
 * Relays the exit box's AdView events to the UI thread, each wrapped in a BoxExit task. Those
 * tasks report through the bridge's AdMobBanner callbacks, the same callbacks the other box
 * listeners use, so the receiver gets no box identity with them.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdListener;

class BoxExitAdListener extends AdListener {
	final BoxExitLoader loader;

	BoxExitAdListener(BoxExitLoader loader) {
		this.loader = loader;
	}
	
    @Override
    public void onAdClosed() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxExitClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // This field is shared with every other listener, so BoxExitFailedTask reports whichever
        // code was stored last before it ran.
        AdMobXBridge.s_nLastErrorCode = errorCode;
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxExitFailedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxExitLeaveAppTask(this));
    }

    @Override
    public void onAdLoaded() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxExitLoadedTask(this));
    }

    @Override
    public void onAdOpened() {
        AdMobXBridge.s_activity.get().runOnUiThread(new BoxExitOpenedTask(this));
    }
}
