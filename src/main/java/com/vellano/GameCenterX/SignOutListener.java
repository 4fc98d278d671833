/*
 * Reports whether sign-out succeeded to native code, then drops both game clients even when
 * sign-out failed.
 */
package com.vellano.GameCenterX;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class SignOutListener implements OnCompleteListener<Void>
{
    @Override
    public void onComplete(Task<Void> task)
    {
        GameCenterXBridge.GameCenterOnSignOut(task.isSuccessful());
        GameCenterXBridge.onDisconnected();
    }
}
