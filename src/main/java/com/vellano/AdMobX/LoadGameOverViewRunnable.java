package com.vellano.AdMobX;

final class LoadGameOverViewRunnable implements Runnable {
    public void run() {
        try {
            // The listener is cleared before a(), and failures are swallowed.
            AdMobXBridge.s_adBoxGameOverView.setAdListener(null);
            AdMobXBridge.s_adBoxGameOverView.a();
        } catch (Exception ignored) {
        }
    }
}
