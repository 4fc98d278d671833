/*
 * Stand-in for Firebase Storage (the game's file store): each bucket is a folder under the app's
 * cache dir and each object a file in it. Transfers need the device's network.
 */
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    public static FirebaseStorage getInstance() {
        return FirebaseApp.service(FirebaseStorage.class, FirebaseStorage::new);
    }

    /** The bucket of a gs:// address. */
    public StorageReference getReferenceFromUrl(String url) {
        File buckets = new File(FirebaseApp.context().getCacheDir(), "firebase-storage");
        return new StorageReference(new File(buckets, url.replaceFirst("^gs://", "")));
    }
}
