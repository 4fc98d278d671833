/*
 * Reports, through the banner leave-application callback, that the exit-box ad is sending the user
 * out of the app.
 */
package com.vellano.AdMobX;

class BoxExitLeaveAppTask implements Runnable {
	final BoxExitAdListener listener;

	BoxExitLeaveAppTask(BoxExitAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobBannerWillLeaveApplication();
	}
}
