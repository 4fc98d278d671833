/*
 * Holds a JSON string, which may be null, and passes it to the native achievement callback when
 * run.
 */
package com.vellano.GameCenterX;

final class AchievementDataRunnable implements Runnable
{
    final String jsonData;

    AchievementDataRunnable(String jsonData)
    {
        this.jsonData = jsonData;
    }

    @Override
    public void run()
    {
        GameCenterXBridge.onGetAchievementDataNative(jsonData);
    }
}
