/*
 * Increments the userCount node atomically for FirebaseXBridge.userIncreaseCountOnServer. It
 * reports the committed value once as {"userCount":n} JSON, or FIREBASE_USER_COUNT_INCREASE_FAILED
 * when the transaction ends with an error.
 */
package com.vellano.FirebaseX;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.obsavik.ErrorCodes;

final class UserCountTransactionListener implements Transaction.Handler {
    UserCountTransactionListener(long callbackId) {
        callback = callbackId;
    }
    @Override
    public Transaction.Result doTransaction(MutableData currentData) {
        // An empty node is committed unchanged instead of starting at 1, so it stays absent and
        // the callback then receives {"userCount":null}.
        if (currentData.getValue() == null) {
            return Transaction.success(currentData);
        }
        // Example: a stored 41 becomes 42, and onComplete sends {"userCount":42}.
        Long count = currentData.getValue(Long.class) + 1;
        currentData.setValue(count);
        return Transaction.success(currentData);
    }
    @Override
    public void onComplete(DatabaseError error, boolean committed, DataSnapshot snapshot) {
        if ( error != null ) {
            FirebaseXBridge.PerformOnCallbackErrorCodeOnce(callback, ErrorCodes.FIREBASE_USER_COUNT_INCREASE_FAILED);
        }
        else {
            Long data = snapshot.getValue(Long.class);
            String json = "{\"userCount\":" + data + "}";
            FirebaseXBridge.PerformOnCallbackJSONStringOnce(callback, json);
        }
    }
    final long callback;
}
