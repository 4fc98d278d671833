/* Stand-in for the Tasks API's on-failure listener (see Task). */
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
