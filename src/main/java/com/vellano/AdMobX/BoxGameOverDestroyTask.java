package com.vellano.AdMobX;

final class BoxGameOverDestroyTask implements Runnable {
    public void run() {
        try {
            // The listener is cleared first, and failures are swallowed.
            AdMobXBridge.s_adBoxGameOverView.setAdListener(null);
            AdMobXBridge.s_adBoxGameOverView.destroy();
        } catch (Exception ignored) {
        }
    }
}
