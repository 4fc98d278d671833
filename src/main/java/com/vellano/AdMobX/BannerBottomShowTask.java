/*
 * Places the banner at the bottom and then makes it visible, so it appears already in position;
 * exceptions are ignored.
 */
package com.vellano.AdMobX;

import android.view.View;

final class BannerBottomShowTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setLayoutParams(AdMobXBridge.s_adLayoutBannerBottom);
			AdMobXBridge.s_adBannerView.setVisibility(View.VISIBLE);
		} catch (Exception e1) {    
		} 
	}
}
