/*
 * Moves the banner view to the top layout parameters, swallowing any exception.
 */
package com.vellano.AdMobX;

final class BannerTopLayoutTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setLayoutParams(AdMobXBridge.s_adLayoutBannerTop);
		} catch (Exception e) {
		}  
	}
}
