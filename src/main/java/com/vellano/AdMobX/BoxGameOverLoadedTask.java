/*
 * Reports each loaded game-over ad, and on the first load only shows the box if it is switched on.
 */
package com.vellano.AdMobX;

class BoxGameOverLoadedTask implements Runnable {
	final BoxGameOverAdListener listener;

	BoxGameOverLoadedTask(BoxGameOverAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerDidReceiveAd();
		if (AdMobXBridge.s_bBoxGameOverFirstTime) {
			// Cleared before the show, so later loads report the ad but never show the box
			// themselves.
			AdMobXBridge.s_bBoxGameOverFirstTime = false;
			if (AdMobXBridge.s_bBoxGameOverOn) {
				AdMobXBridge.showBoxGameOver();
			}
		}
	}
}
