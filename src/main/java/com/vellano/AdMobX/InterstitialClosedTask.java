/*
 * Runs on the UI thread when the interstitial closes and reports it through the interstitial
 * dismiss callback.
 */
package com.vellano.AdMobX;

class InterstitialClosedTask implements Runnable {
	final InterstitialAdListener listener;

	InterstitialClosedTask(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobInterstitialWillDismissScreen();
	}
}
