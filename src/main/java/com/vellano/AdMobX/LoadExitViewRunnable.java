package com.vellano.AdMobX;

final class LoadExitViewRunnable implements Runnable {
    public void run() {
        try {
            // The listener is cleared before a(), and failures are swallowed.
            AdMobXBridge.s_adBoxExitView.setAdListener(null);
            AdMobXBridge.s_adBoxExitView.a();
        } catch (Exception ignored) {
        }
    }
}
