/*
 * Creates the interstitial for the current activity, sets its unit id and listener, and stores it
 * in the bridge; it neither loads nor shows an ad.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.InterstitialAd;

final class InterstitialLoader implements Runnable {
	final String adUnitId;

	InterstitialLoader(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void run() {
		try {
			AdMobXBridge.s_adInterstitial = new InterstitialAd(AdMobXBridge.s_activity.get()); 
			AdMobXBridge.s_adInterstitial.setAdUnitId(adUnitId);
			AdMobXBridge.s_adInterstitial.setAdListener(new InterstitialAdListener(this)); 
		} catch (Exception e) {
			// Any failure leaves the field null rather than holding a partly set up interstitial.
			AdMobXBridge.s_adInterstitial = null; 
		} 
	}
}
