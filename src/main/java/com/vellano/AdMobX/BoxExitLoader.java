/*
 * Creates the medium-rectangle exit-box AdView, attaches a BoxExitAdListener and adds the view to
 * the shared layout, hidden at the centre. It then posts BoxExitRequestTask so an ad is loaded at
 * once; the pause and game-over loaders leave requesting to separate tasks.
 */
package com.vellano.AdMobX;

import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

final class BoxExitLoader implements Runnable {
	final String adUnitId;

	BoxExitLoader(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void run() {
		try {
			AdMobXBridge.s_adBoxExitView = new AdView(AdMobXBridge.s_activity.get());
			AdMobXBridge.s_adBoxExitView.setAdUnitId(adUnitId);
			AdMobXBridge.s_adBoxExitView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			AdMobXBridge.s_adBoxExitView.setAdListener(new BoxExitAdListener(this));
			AdMobXBridge.s_adBoxExitView.setLayoutParams(AdMobXBridge.s_adLayoutBoxCenter); 
			AdMobXBridge.s_adBoxExitView.setVisibility(View.GONE);
			AdMobXBridge.s_layout.addView(AdMobXBridge.s_adBoxExitView);
			// the exit box requests its ad right after being attached to the layout
			AdMobXBridge.s_activity.get().runOnUiThread(new BoxExitRequestTask(this));
		} catch (Exception e) {
			// Any failure, including one while posting the request, clears the field so other
			// tasks see no exit box.
			AdMobXBridge.s_adBoxExitView = null;
		}
	}
}
