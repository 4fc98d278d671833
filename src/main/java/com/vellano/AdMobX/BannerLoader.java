/*
 * Builds the standard-size banner AdView on the current activity for the given unit id and
 * attaches a BannerAdListener. The view is added to the shared layout hidden at the bottom
 * position. No ad is requested here; BannerRequestTask loads one into the stored view.
 */
package com.vellano.AdMobX;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class BannerLoader implements Runnable {
	final String adUnitId;

	BannerLoader(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void run() {
		try {
			AdMobXBridge.s_adBannerView = new AdView(AdMobXBridge.s_activity.get());
			AdMobXBridge.s_adBannerView.setAdUnitId(adUnitId);
			AdMobXBridge.s_adBannerView.setAdSize(AdSize.BANNER);
			AdMobXBridge.s_adBannerView.setAdListener(new BannerAdListener(this));
			AdMobXBridge.s_adBannerView.setLayoutParams(AdMobXBridge.s_adLayoutBannerBottom);
			AdMobXBridge.s_adBannerView.setVisibility(View.GONE);

			AdMobXBridge.s_layout.addView(AdMobXBridge.s_adBannerView);
		} catch (Exception e) {
			// Any failure clears the shared field, so other tasks see no banner rather than a
			// half-built one.
			AdMobXBridge.s_adBannerView = null;
		}
	}
}
