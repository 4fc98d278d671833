/* Stand-in for the Tasks API's on-complete listener (see Task). */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
