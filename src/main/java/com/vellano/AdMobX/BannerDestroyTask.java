/*
 * Removes the listener before destroying the banner, so later SDK events are not routed through
 * BannerAdListener; errors are ignored.
 */
package com.vellano.AdMobX;

final class BannerDestroyTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBannerView.setAdListener(null);
			AdMobXBridge.s_adBannerView.destroy();        
		} catch (Exception e1) {   
		} 
	}
}
