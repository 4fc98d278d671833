package com.vellano.AdMobX;

import com.google.android.gms.ads.AdListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Forwards pause-box ad events to the activity's UI thread. Each callback only posts a task and
 * does no other work.
 */
class BoxPauseAdListener extends AdListener {
	final BoxPauseLoader loader;

	BoxPauseAdListener(BoxPauseLoader loader) {
		this.loader = loader;
	}
	
    @Override
    public void onAdClosed() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BoxPauseClosedTask(this));
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The code goes through a static field, and BoxPauseFailedTask reads it when it runs, not
        // when it is posted.
        AdMobXBridge.s_nLastErrorCode = errorCode;
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BoxPauseFailedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BoxPauseLeaveAppTask(this));
    }

    @Override
    public void onAdLoaded() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BoxPauseLoadedTask(this));
    }

    @Override
    public void onAdOpened() {
        ((Cocos2dxActivity)AdMobXBridge.s_activity.get()).runOnUiThread(new BoxPauseOpenedTask(this));
    }
}
