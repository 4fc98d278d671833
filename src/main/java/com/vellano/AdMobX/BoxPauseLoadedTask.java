/*
 * Reports each loaded pause ad, and on the first load only shows the box if it is switched on.
 */
package com.vellano.AdMobX;

class BoxPauseLoadedTask implements Runnable {
	final BoxPauseAdListener listener;

	BoxPauseLoadedTask(BoxPauseAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerDidReceiveAd();
		if (AdMobXBridge.s_bBoxPauseFirstTime) {
			// Cleared before the show, so only the first load can show the box.
			AdMobXBridge.s_bBoxPauseFirstTime = false;
			if (AdMobXBridge.s_bBoxPauseOn) {
				AdMobXBridge.showBoxPause();
			}
		}
	}
}
