/*
 * Receives failures of the achievements-screen intent request and discards them.
 */
package com.vellano.GameCenterX;

import com.google.android.gms.tasks.OnFailureListener;

final class AchievementFailureListener implements OnFailureListener
{
    @Override
    public void onFailure(Exception e)
    {
        // failures are ignored
    }
}
