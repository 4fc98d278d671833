package com.vellano.AdMobX;

final class LoadPauseViewRunnable implements Runnable {
    public void run() {
        try {
            // The listener is cleared before a(), and failures are swallowed.
            AdMobXBridge.s_adBoxPauseView.setAdListener(null);
            AdMobXBridge.s_adBoxPauseView.a();
        } catch (Exception ignored) {
        }
    }
}
