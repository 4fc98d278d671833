/*
 * Loads a default ad request into the pause box view; any exception, for example from a null view,
 * is ignored.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

final class BoxPauseRequestTask implements Runnable {
	public void run() {
		try {
			  AdRequest adRequest = new AdRequest.Builder().build();
			  AdMobXBridge.s_adBoxPauseView.loadAd(adRequest);      
		} catch (Exception e) {  
		} 
	}
}
