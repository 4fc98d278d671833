package com.vellano.AdMobX;

/**
 * Forwards to the banner leave-application callback on the UI thread.
 */
class BannerLeaveAppTask implements Runnable {
	final BannerAdListener listener;

	BannerLeaveAppTask(BannerAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillLeaveApplication();
	}
}
