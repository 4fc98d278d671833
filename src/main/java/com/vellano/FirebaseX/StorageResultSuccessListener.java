/*
 * Reports OK to callbackId when a Firebase Storage upload task succeeds. The UploadTask snapshot,
 * with its upload metadata, is not passed on to the caller.
 */
package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.UploadTask;
import com.obsavik.ErrorCodes;

final class StorageResultSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {

    final long callbackId;

    StorageResultSuccessListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot result) {
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
    }
}
