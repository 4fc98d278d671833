package com.vellano.AdMobX;

final class BoxExitDestroyTask implements Runnable {
    public void run() {
        try {
            // The listener is cleared first, and failures are swallowed.
            AdMobXBridge.s_adBoxExitView.setAdListener(null);
            AdMobXBridge.s_adBoxExitView.destroy();
        } catch (Exception ignored) {
        }
    }
}
