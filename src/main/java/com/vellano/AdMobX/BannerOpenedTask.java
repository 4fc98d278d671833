package com.vellano.AdMobX;

/**
 * Forwards to the banner present-screen callback on the UI thread.
 */
class BannerOpenedTask implements Runnable {
	final BannerAdListener listener;

	BannerOpenedTask(BannerAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillPresentScreen();
	}
}
