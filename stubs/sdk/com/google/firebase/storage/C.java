/* Stand-in for Firebase Storage's transfer task: a task with failure (a_9) and success (a_10) listeners. */
package com.google.firebase.storage;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public class C<T> extends Task<T> {
    public C<T> a_9(OnFailureListener listener) {
        addOnFailureListener(listener);
        return this;
    }

    public C<T> a_10(OnSuccessListener<? super T> listener) {
        addOnSuccessListener(listener);
        return this;
    }
}
