/*
 * Moves the banner view to the bottom layout parameters; a null view or other exception is
 * silently ignored.
 */
package com.vellano.AdMobX;

final class BannerBottomLayoutTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setLayoutParams(AdMobXBridge.s_adLayoutBannerBottom);
		} catch (Exception e) {
		}  
	}
}
