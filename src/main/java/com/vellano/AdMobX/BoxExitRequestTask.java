/*
 * Loads a default ad into the exit-box view. It has no try block, so any exception, including one
 * from a null view, propagates to whoever runs it.
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

class BoxExitRequestTask implements Runnable {
	final BoxExitLoader loader;

	BoxExitRequestTask(BoxExitLoader loader) {
		this.loader = loader;
	}

	public void run() {
		  AdRequest adRequest = new AdRequest.Builder().build();
		  AdMobXBridge.s_adBoxExitView.loadAd(adRequest);
	}
}
