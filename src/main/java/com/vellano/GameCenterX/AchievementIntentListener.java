package com.vellano.GameCenterX;

import android.content.Intent;

final class AchievementIntentListener implements b.c.b.a.h.g<Intent>
{
    @Override
    public void a(Intent intent)
    {
        // Skipped if the activity is gone. 666666 equals RC_UNUSED, not RC_REQUEST.
        if (GameCenterXBridge.s_activity.get() != null) GameCenterXBridge.s_activity.get().startActivityForResult(intent, 666666);
    }
}
