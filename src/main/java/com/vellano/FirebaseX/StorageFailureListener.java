/*
 * Reports any failure to callbackId as FIREBASE_SAVE_DATA_UPLOAD_FAILED, the upload counterpart of
 * StorageDownloadFailureListener. The exception is discarded.
 */
package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnFailureListener;
import com.obsavik.ErrorCodes;

final class StorageFailureListener implements OnFailureListener {

    final long callbackId;

    StorageFailureListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onFailure(Exception _ex) {
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_SAVE_DATA_UPLOAD_FAILED);
    }
}
