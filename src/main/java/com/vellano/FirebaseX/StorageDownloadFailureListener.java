/*
 * Reports any failure as FIREBASE_SAVE_DATA_DOWNLOAD_FAILED to callbackId, whatever the
 * exception's cause. The exception itself is discarded.
 */
package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnFailureListener;
import com.obsavik.ErrorCodes;

final class StorageDownloadFailureListener implements OnFailureListener {

    final long callbackId;

    StorageDownloadFailureListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onFailure(Exception _ex) {
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, ErrorCodes.FIREBASE_SAVE_DATA_DOWNLOAD_FAILED);
    }
}
