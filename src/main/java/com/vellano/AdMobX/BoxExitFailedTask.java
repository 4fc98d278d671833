/*
 * Maps the last stored AdMob error code to its constant's name and reports it through the banner
 * failure callback. For example, a stored ERROR_CODE_NO_FILL is sent as the string
 * "ERROR_CODE_NO_FILL".
 */
package com.vellano.AdMobX;

import com.google.android.gms.ads.AdRequest;

class BoxExitFailedTask implements Runnable {
	final BoxExitAdListener listener;

	BoxExitFailedTask(BoxExitAdListener listener) {
		this.listener = listener;
	}

	public void run() {
		// This is kept for any code that matches none of the four AdRequest constants below.
		String msg = "ERROR_CODE_UNKNOWN";
		switch (AdMobXBridge.s_nLastErrorCode) {
			case AdRequest.ERROR_CODE_INTERNAL_ERROR:
				msg = "ERROR_CODE_INTERNAL_ERROR";
				break;
			case AdRequest.ERROR_CODE_INVALID_REQUEST:
				msg = "ERROR_CODE_INVALID_REQUEST";
				break;
			case AdRequest.ERROR_CODE_NETWORK_ERROR:
				msg = "ERROR_CODE_NETWORK_ERROR";
				break;
			case AdRequest.ERROR_CODE_NO_FILL:
				msg = "ERROR_CODE_NO_FILL";
				break;
		}
		AdMobXBridge.AdMobBannerDidFailToReceiveAdWithError(msg);
	}
}
