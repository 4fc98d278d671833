/* Stand-in for Firebase Storage's transfer task: a Tasks API task whose listener adders return it. */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class StorageTask<T> {
    private final Task<T> task;

    StorageTask(Task<T> task) {
        this.task = task;
    }

    public StorageTask<T> addOnFailureListener(OnFailureListener listener) {
        task.addOnFailureListener(listener);
        return this;
    }

    public StorageTask<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
        task.addOnSuccessListener(listener);
        return this;
    }
}
