/*
 * Completes a Remote Config fetch for callbackId with a single error code.
 */
package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.obsavik.ErrorCodes;

final class RemoteConfigFetchListener implements OnCompleteListener<Void> {

    final long callbackId;

    RemoteConfigFetchListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onComplete(Task<Void> _task) {
        // On success, the fetched values are activated before 200 is reported; a failure
        // skips it and reports 3501.
        if (_task.isSuccessful()) {
            // activateFetched makes the fetched values the ones the Remote Config getters return.
            // Without it, the values would be fetched but not in use.
            com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().activateFetched();
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
        } else {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_REMOTE_CONFIG_FETCH_FAILED);
        }
    }
}
