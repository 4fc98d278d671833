/* Stand-in for Firebase Storage's transfer task: a task whose listener adders return the storage task. */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class StorageTask<T> extends Task<T> {
    @Override
    public StorageTask<T> addOnFailureListener(OnFailureListener listener) {
        super.addOnFailureListener(listener);
        return this;
    }

    @Override
    public StorageTask<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        super.addOnSuccessListener(listener);
        return this;
    }
}
