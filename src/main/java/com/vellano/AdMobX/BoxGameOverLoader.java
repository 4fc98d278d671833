/*
 * Creates the medium-rectangle game-over AdView, attaches a BoxGameOverAdListener and adds it
 * hidden to the shared layout; no ad is requested here. It starts at the centre box layout, and
 * BoxGameOverShowTask moves it to the bottom box layout when it is shown.
 */
package com.vellano.AdMobX;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class BoxGameOverLoader implements Runnable {
	final String adUnitId;

	BoxGameOverLoader(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void run() {
		try {
			AdMobXBridge.s_adBoxGameOverView = new AdView(AdMobXBridge.s_activity.get());
			AdMobXBridge.s_adBoxGameOverView.setAdUnitId(adUnitId);
			AdMobXBridge.s_adBoxGameOverView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			AdMobXBridge.s_adBoxGameOverView.setAdListener(new BoxGameOverAdListener(this));
			AdMobXBridge.s_adBoxGameOverView.setLayoutParams(AdMobXBridge.s_adLayoutBoxCenter);
			AdMobXBridge.s_adBoxGameOverView.setVisibility(View.GONE);

			AdMobXBridge.s_layout.addView(AdMobXBridge.s_adBoxGameOverView);
		} catch (Exception e) {
			// On any exception the field is cleared, so the other game-over tasks find no view.
			AdMobXBridge.s_adBoxGameOverView = null;
		}
	}
}
