/*
 * Reports, through the banner present-screen callback, that the game-over box ad opened a screen.
 */
package com.vellano.AdMobX;

class BoxGameOverOpenedTask implements Runnable {
	final BoxGameOverAdListener listener;

	BoxGameOverOpenedTask(BoxGameOverAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillPresentScreen();
	}
}
