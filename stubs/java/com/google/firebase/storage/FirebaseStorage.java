// Stand-in for Cloud Storage for Firebase's com.google.firebase.storage.FirebaseStorage: a bucket kept as files on this machine.
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Objects are files under the temp directory's "firebase-storage" folder, at their storage path;
 * their metadata is kept in memory.
 */
public class FirebaseStorage {

    private static FirebaseStorage instance;

    final File root;

    final Map<String, StorageMetadata> metadata = new HashMap<>();

    private FirebaseStorage(File root) {
        this.root = root;
    }

    @NonNull
    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage(new File(System.getProperty("java.io.tmpdir"), "firebase-storage"));
        }
        return instance;
    }

    @NonNull
    public StorageReference getReference(@NonNull String location) {
        return new StorageReference(this, "").child(location);
    }
}
