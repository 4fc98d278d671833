/*
 * Shows the shared rewarded video without a loaded check of its own; exceptions are dropped.
 */
package com.vellano.AdMobX;

final class ShowRewardedVideoRunnable implements Runnable {
    public void run() {
        try {
            AdMobXBridge.s_adRewardedVideo.show();
        } catch (Exception ignored) {
        }
    }
}
