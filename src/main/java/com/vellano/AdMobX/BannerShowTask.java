/*
 * Shows the banner at the top position, applying the layout parameters before visibility; any
 * exception is ignored.
 */
package com.vellano.AdMobX;

import android.view.View;

final class BannerShowTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setLayoutParams(AdMobXBridge.s_adLayoutBannerTop);
			AdMobXBridge.s_adBannerView.setVisibility(View.VISIBLE);
		} catch (Exception e1) {   
		} 
	}
}
