/*
 * Reports, through the banner present-screen callback, that the exit-box ad opened a screen.
 */
package com.vellano.AdMobX;

class BoxExitOpenedTask implements Runnable {
	final BoxExitAdListener listener;

	BoxExitOpenedTask(BoxExitAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillPresentScreen();
	}
}
