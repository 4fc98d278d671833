/*
 * Shows the game-over box at the bottom box layout, not at the centre it was created with;
 * exceptions are ignored.
 */
package com.vellano.AdMobX;

import android.view.View;

final class BoxGameOverShowTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBoxGameOverView.setLayoutParams(AdMobXBridge.s_adLayoutBoxBottom);
			AdMobXBridge.s_adBoxGameOverView.setVisibility(View.VISIBLE);
		} catch (Exception e1) {    
		} 
	}
}
