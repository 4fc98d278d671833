package com.vellano.AdMobX;

import com.google.android.gms.ads.AdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Forwards banner ad events to the UI thread of the activity in s_activity. Each callback only
 * posts a task and does no other work.
 */
class BannerAdListener extends AdListener {
	final BannerLoader loader;

	BannerAdListener(BannerLoader loader) {
		this.loader = loader;
	}
	
    @Override
    public void onAdClosed() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BannerClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The code goes through a static field, and BannerFailedTask reads it when it runs, not
        // when it is posted.
        AdMobXBridge.s_nLastErrorCode = errorCode;
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BannerFailedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BannerLeaveAppTask(this));
    }

    @Override
    public void onAdLoaded() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BannerReceivedRunnable(this));
    }

    @Override
    public void onAdOpened() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BannerOpenedTask(this));
    }
}
