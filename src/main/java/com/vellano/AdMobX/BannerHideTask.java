/*
 * Hides the banner with GONE, so it also gives up its layout space; errors are ignored.
 */
package com.vellano.AdMobX;

import android.view.View;

final class BannerHideTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setVisibility(View.GONE);
		} catch (Exception e) {  
		}  
	}
}
