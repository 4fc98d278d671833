/*
 * Receives failures of the leaderboards-screen intent request and discards them.
 */
package com.vellano.GameCenterX;

import com.google.android.gms.tasks.OnFailureListener;

final class LeaderboardFailureListener implements OnFailureListener
{
    @Override
    public void onFailure(Exception e)
    {
        // failures are ignored
    }
}
