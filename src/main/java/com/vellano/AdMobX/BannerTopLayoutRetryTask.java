/*
 * Reapplies the top layout parameters to the banner view, ignoring any exception thrown.
 */
package com.vellano.AdMobX;

final class BannerTopLayoutRetryTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setLayoutParams(AdMobXBridge.s_adLayoutBannerTop);
		} catch (Exception e1) { 
		}
	}
}
