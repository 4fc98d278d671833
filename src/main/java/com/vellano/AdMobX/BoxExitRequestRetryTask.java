/*
 * Loads a fresh default ad into the exit-box view; unlike BoxExitRequestTask, any exception such
 * as a null view is ignored.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

final class BoxExitRequestRetryTask implements Runnable {
	public void run() {
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdMobXBridge.s_adBoxExitView.loadAd(adRequest);          
		} catch (Exception e) {  
		} 
	}
}
