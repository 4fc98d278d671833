/*
 * Reports, through the banner present-screen callback, that the pause box ad opened a screen.
 */
package com.vellano.AdMobX;

class BoxPauseOpenedTask implements Runnable {
	final BoxPauseAdListener listener;

	BoxPauseOpenedTask(BoxPauseAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillPresentScreen();
	}
}
