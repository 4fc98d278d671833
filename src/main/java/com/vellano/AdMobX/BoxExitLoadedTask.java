/*
 * Reports each loaded exit-box ad, and shows the box only on the first load and only if the exit
 * box is switched on.
 */
package com.vellano.AdMobX;

class BoxExitLoadedTask implements Runnable {
	final BoxExitAdListener listener;

	BoxExitLoadedTask(BoxExitAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerDidReceiveAd();
		if (AdMobXBridge.s_bBoxExitFirstTime) {
			// The flag is cleared before the show, so later loads never auto-show the box.
			AdMobXBridge.s_bBoxExitFirstTime = false;
			if (AdMobXBridge.s_bBoxExitOn) {
				AdMobXBridge.showBoxExit();
			}
		}
	}
}
