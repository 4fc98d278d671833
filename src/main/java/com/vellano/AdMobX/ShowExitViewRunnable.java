/*
 * Applies the bridge's centre layout params to the exit-box ad view before making it visible, so
 * it appears already centred; exceptions are dropped.
 */
package com.vellano.AdMobX;

import android.view.View;

final class ShowExitViewRunnable implements Runnable {
    public void run() {
        try {
            AdMobXBridge.s_adBoxExitView.setLayoutParams(AdMobXBridge.s_adLayoutBoxCenter);
            AdMobXBridge.s_adBoxExitView.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }
}
