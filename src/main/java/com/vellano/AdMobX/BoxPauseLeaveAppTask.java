/*
 * Reports, through the banner leave-application callback, that the pause box ad is leaving the
 * app.
 */
package com.vellano.AdMobX;

class BoxPauseLeaveAppTask implements Runnable {
	final BoxPauseAdListener listener;

	BoxPauseLeaveAppTask(BoxPauseAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillLeaveApplication();
	}
}
