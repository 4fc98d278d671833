/*
 * Reapplies the bottom layout parameters to the banner view; any exception, such as a null view,
 * is ignored.
 */
package com.vellano.AdMobX;

final class BannerBottomLayoutRetryTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setLayoutParams(AdMobXBridge.s_adLayoutBannerBottom);
		} catch (Exception e1) { 
		}
	}
}
