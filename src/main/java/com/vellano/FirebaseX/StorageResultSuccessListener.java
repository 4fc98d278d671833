package com.vellano.FirebaseX;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.K;

final class StorageResultSuccessListener implements OnSuccessListener<K.a_2> {

    final long callbackId;

    StorageResultSuccessListener(long _callbackId) {
        callbackId = _callbackId;
    }

    @Override
    public void onSuccess(K.a_2 result) {
        // The result's contents are ignored; reaching this listener alone means 200.
        FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callbackId, 200);
    }
}
