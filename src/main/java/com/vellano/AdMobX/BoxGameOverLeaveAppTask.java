/*
 * Reports, through the banner leave-application callback, that the game-over box ad is leaving the
 * app.
 */
package com.vellano.AdMobX;

class BoxGameOverLeaveAppTask implements Runnable {
	final BoxGameOverAdListener listener;

	BoxGameOverLeaveAppTask(BoxGameOverAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillLeaveApplication();
	}
}
