/*
 * Starts the returned achievements-screen intent on the bridge's activity under RC_UNUSED, a code
 * that GameCenterXBridge.onActivityResult does not claim.
 */
package com.vellano.GameCenterX;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

final class AchievementIntentListener implements OnSuccessListener<Intent>
{
    @Override
    public void onSuccess(Intent intent)
    {
        // Skipped if the activity is gone.
        if (GameCenterXBridge.s_activity.get() != null) GameCenterXBridge.s_activity.get().startActivityForResult(intent, GameCenterXBridge.RC_UNUSED);
    }
}
