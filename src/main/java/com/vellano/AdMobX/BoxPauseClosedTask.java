/*
 * Runs on the UI thread when the pause box ad closes and reports it through the banner dismiss
 * callback.
 */
package com.vellano.AdMobX;

class BoxPauseClosedTask implements Runnable {
	final BoxPauseAdListener listener;

	BoxPauseClosedTask(BoxPauseAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillDismissScreen();
	}
}
