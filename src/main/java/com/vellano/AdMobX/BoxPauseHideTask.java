/*
 * Hides the pause box with GONE; exceptions, such as from a null view, are ignored.
 */
package com.vellano.AdMobX;

import android.view.View;

final class BoxPauseHideTask implements Runnable {
	public void run() {
		try {
			AdMobXBridge.s_adBoxPauseView.setVisibility(View.GONE);
		} catch (Exception e1) {    
		} 
	}
}
