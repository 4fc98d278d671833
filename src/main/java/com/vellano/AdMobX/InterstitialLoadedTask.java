/*
 * Runs on the UI thread once the interstitial has loaded and reports it through the interstitial
 * received callback.
 */
package com.vellano.AdMobX;

class InterstitialLoadedTask implements Runnable {
	final InterstitialAdListener listener;

	InterstitialLoadedTask(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		AdMobXBridge.AdMobInterstitialDidReceiveAd();
	}
}
