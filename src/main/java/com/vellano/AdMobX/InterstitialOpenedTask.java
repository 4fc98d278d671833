/*
 * Reports, through the interstitial present-screen callback, that the interstitial opened its
 * screen.
 */
package com.vellano.AdMobX;

class InterstitialOpenedTask implements Runnable {
	final InterstitialAdListener listener;

	InterstitialOpenedTask(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobInterstitialWillPresentScreen();
	}
}
