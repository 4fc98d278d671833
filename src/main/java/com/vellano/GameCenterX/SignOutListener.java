package com.vellano.GameCenterX;

import b.c.b.a.h.k;

final class SignOutListener implements b.c.b.a.h.e<Void>
{
    @Override
    public void a(k<Void> task)
    {
        // Reports the task outcome, then drops both clients whatever it was.
        GameCenterXBridge.GameCenterOnSignOut(task.e());
        GameCenterXBridge.onDisconnected();
    }
}
