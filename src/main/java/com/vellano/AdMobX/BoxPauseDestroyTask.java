package com.vellano.AdMobX;

final class BoxPauseDestroyTask implements Runnable {
    public void run() {
        try {
            // The listener is cleared first, and failures are swallowed.
            AdMobXBridge.s_adBoxPauseView.setAdListener(null);
            AdMobXBridge.s_adBoxPauseView.destroy();
        } catch (Exception ignored) {
        }
    }
}
