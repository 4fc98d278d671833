package com.vellano.AdMobX;

final class LoadGameOverViewRunnable implements Runnable {
    public void run() {
        try {
            // The listener is cleared before destroy(), and failures are swallowed.
            AdMobXBridge.s_adBoxGameOverView.setAdListener(null);
            AdMobXBridge.s_adBoxGameOverView.destroy();
        } catch (Exception ignored) {
        }
    }
}
