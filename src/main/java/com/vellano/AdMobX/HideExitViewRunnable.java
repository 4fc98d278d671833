/*
 * Hides the exit-box ad view with GONE, so it takes no layout space; exceptions are dropped.
 */
package com.vellano.AdMobX;

import android.view.View;

final class HideExitViewRunnable implements Runnable {
    public void run() {
        try {
            AdMobXBridge.s_adBoxExitView.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }
}
