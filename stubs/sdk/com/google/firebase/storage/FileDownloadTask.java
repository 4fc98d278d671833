/* Stand-in for Firebase Storage's file download task and its snapshot. */
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    public static class TaskSnapshot {
        TaskSnapshot() {}
    }
}
