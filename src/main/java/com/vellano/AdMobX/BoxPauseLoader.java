/*
 * Creates the medium-rectangle pause AdView, attaches a BoxPauseAdListener and adds it to the
 * shared layout, hidden at the centre. No ad is requested here; BoxPauseRequestTask does that, and
 * BoxPauseShowTask later shows the view at the same centre layout.
 */
package com.vellano.AdMobX;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class BoxPauseLoader implements Runnable {
	final String adUnitId;

	BoxPauseLoader(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void run() {
		try {
			AdMobXBridge.s_adBoxPauseView = new AdView(AdMobXBridge.s_activity.get());
			AdMobXBridge.s_adBoxPauseView.setAdUnitId(adUnitId);
			AdMobXBridge.s_adBoxPauseView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			AdMobXBridge.s_adBoxPauseView.setAdListener(new BoxPauseAdListener(this));
			AdMobXBridge.s_adBoxPauseView.setLayoutParams(AdMobXBridge.s_adLayoutBoxCenter);
			AdMobXBridge.s_adBoxPauseView.setVisibility(View.GONE);

			AdMobXBridge.s_layout.addView(AdMobXBridge.s_adBoxPauseView);
		} catch (Exception e) {
			// Any failure clears the field, so the other pause tasks find no view.
			AdMobXBridge.s_adBoxPauseView = null;
		}
	}
}
