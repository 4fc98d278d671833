/*
 * Loads a default ad request into the banner built by BannerLoader; exceptions, for example from a
 * null view, are ignored.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

final class BannerRequestTask implements Runnable {
	public void run() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdMobXBridge.s_adBannerView.loadAd(adRequest);
		} catch (Exception e) {
		} 
	}
}
