package com.vellano.AdMobX;

final class LoadExitViewRunnable implements Runnable {
    public void run() {
        try {
            // The listener is cleared before destroy(), and failures are swallowed.
            AdMobXBridge.s_adBoxExitView.setAdListener(null);
            AdMobXBridge.s_adBoxExitView.destroy();
        } catch (Exception ignored) {
        }
    }
}
