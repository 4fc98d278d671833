/*
 * Reports, through the interstitial leave-application callback, that the interstitial is sending
 * the user out of the app.
 */
package com.vellano.AdMobX;

class InterstitialLeaveAppTask implements Runnable {
	final InterstitialAdListener listener;

	InterstitialLeaveAppTask(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobInterstitialWillLeaveApplication();
	}
}
