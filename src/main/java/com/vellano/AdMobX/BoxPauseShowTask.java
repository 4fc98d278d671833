/*
 * Reapplies the centre box layout and then makes the pause box visible; any exception is ignored.
 */
package com.vellano.AdMobX;

import android.view.View;

final class BoxPauseShowTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBoxPauseView.setLayoutParams(AdMobXBridge.s_adLayoutBoxCenter);
			AdMobXBridge.s_adBoxPauseView.setVisibility(View.VISIBLE);
		} catch (Exception e1) {    
		} 
	}
}
