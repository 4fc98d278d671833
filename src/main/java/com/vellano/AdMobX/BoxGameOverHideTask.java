/*
 * Hides the game-over box with GONE; exceptions, for example from a null view, are ignored.
 */
package com.vellano.AdMobX;

import android.view.View;

final class BoxGameOverHideTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBoxGameOverView.setVisibility(View.GONE);
		} catch (Exception e1) {    
		} 
	}
}
