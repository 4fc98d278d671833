/* Stand-in for Firebase Storage's reference: an object (a file of the bucket's folder) to upload or download. */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final File object;

    StorageReference(File object) {
        this.object = object;
    }

    public StorageReference child(String child) {
        return new StorageReference(new File(object, child));
    }

    /** Uploads the local file. */
    public UploadTask putFile(Uri file) {
        return new UploadTask(FirebaseApp.call(() -> {
            copy(new File(file.getPath()), object);
            return new UploadTask.TaskSnapshot();
        }));
    }

    /** Downloads into the local file. */
    public FileDownloadTask getFile(File file) {
        return new FileDownloadTask(FirebaseApp.call(() -> {
            copy(object, file);
            return new FileDownloadTask.TaskSnapshot();
        }));
    }

    private static void copy(File from, File to) throws IOException {
        to.getAbsoluteFile().getParentFile().mkdirs();
        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}
