/*
 * Reports OK to callbackId when a Firebase Storage file download task succeeds. The TaskSnapshot,
 * including its byte counts, is ignored, so the caller learns only that the download finished.
 */
package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnSuccessListener;
import com.obsavik.ErrorCodes;

final class StorageDownloadSuccessListener implements OnSuccessListener<com.google.firebase.storage.FileDownloadTask.TaskSnapshot> {

    final long callbackId;

    StorageDownloadSuccessListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onSuccess(com.google.firebase.storage.FileDownloadTask.TaskSnapshot result) {
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.OK);
    }
}
