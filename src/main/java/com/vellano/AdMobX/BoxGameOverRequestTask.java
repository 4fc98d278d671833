/*
 * Loads a default ad request into the game-over box view; any exception, such as a null view, is
 * ignored.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

final class BoxGameOverRequestTask implements Runnable {
	public void run() {
		try {
			  AdRequest adRequest = new AdRequest.Builder().build();
			  AdMobXBridge.s_adBoxGameOverView.loadAd(adRequest);      
		} catch (Exception e) {  
		} 
	}
}
