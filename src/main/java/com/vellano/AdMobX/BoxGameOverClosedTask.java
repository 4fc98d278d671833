/*
 * Runs on the UI thread when the game-over box ad closes and reports it through the banner dismiss
 * callback.
 */
package com.vellano.AdMobX;

class BoxGameOverClosedTask implements Runnable {
	final BoxGameOverAdListener listener;

	BoxGameOverClosedTask(BoxGameOverAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillDismissScreen();
	}
}
