/* Stand-in for Firebase Storage's upload task and its snapshot. */
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    public static class TaskSnapshot {
        TaskSnapshot() {}
    }
}
