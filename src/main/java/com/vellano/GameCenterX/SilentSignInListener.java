package com.vellano.GameCenterX;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Success connects without calling GameCenterOnSignIn, so the native side is not told about silent
 * sign-ins.
 */
final class SilentSignInListener implements OnCompleteListener<GoogleSignInAccount>
{
    @Override
    public void onComplete(Task<GoogleSignInAccount> task)
    {
        if (task.isSuccessful())
        {
            Log.d("GameCenterXBridge", "signInSilently: success");
            GameCenterXBridge.onConnected(task.getResult());
        }
        else
        {
            Log.e("GameCenterXBridge", "signInSilently: failure:" + task.getException());
            // Each failure raises the count, so silent attempts stop once it reaches
            // GP_LOGIN_MAX_COUNT, until a success or a reset.
            GameCenterXBridge.IncrementLoginFailCount();
            GameCenterXBridge.onDisconnected();

            Exception ex = task.getException();
            if (ex instanceof ResolvableApiException)
            {
                ResolvableApiException resolvableException = (ResolvableApiException) ex;
                try
                {
                    // only start the resolution when one is available
                    if (resolvableException.getResolution() != null)
                    {
                        // RC_UNUSED is not claimed by onActivityResult, so this outcome never passes
                        // through the RC_REQUEST branch.
                        resolvableException.startResolutionForResult(GameCenterXBridge.s_activity.get(), GameCenterXBridge.RC_UNUSED);
                    }
                }
                catch (Exception exa)
                {
                    Log.e("GameCenterXBridge", "signInSilently: Unable to startResolution: " + exa);
                }
            }
            else
            {
                Log.e("GameCenterXBridge", "signInSilently exception: " + ex);
            }
        }
    }
}
