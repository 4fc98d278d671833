package com.vellano.GameCenterX;

import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;

final class AchievementIntentListener implements OnSuccessListener<Intent>
{
    @Override
    public void onSuccess(Intent intent)
    {
        // Skipped if the activity is gone. 666666 equals RC_UNUSED, not RC_REQUEST.
        if (GameCenterXBridge.s_activity.get() != null) GameCenterXBridge.s_activity.get().startActivityForResult(intent, 666666);
    }
}
