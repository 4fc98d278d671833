/*
 * Runs on the UI thread after the exit-box ad closes and reports it through the banner dismiss
 * callback.
 */
package com.vellano.AdMobX;

class BoxExitClosedTask implements Runnable {
	final BoxExitAdListener listener;

	BoxExitClosedTask(BoxExitAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillDismissScreen();
	}
}
