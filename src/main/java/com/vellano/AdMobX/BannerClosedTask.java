package com.vellano.AdMobX;

/**
 * Forwards to the banner dismiss-screen callback on the UI thread.
 */
class BannerClosedTask implements Runnable {
	final BannerAdListener listener;

	BannerClosedTask(BannerAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillDismissScreen();
	}
}
