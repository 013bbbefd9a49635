// Stand-in for Cloud Storage for Firebase's com.google.firebase.storage.StorageReference: one object path of the local bucket.
package com.google.firebase.storage;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {

    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    @NonNull
    public StorageReference child(@NonNull String pathString) {
        StringBuilder newPath = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                newPath.append(newPath.length() > 0 ? "/" : "").append(segment);
            }
        }
        return new StorageReference(storage, newPath.toString());
    }

    private File file() {
        return new File(storage.root, path);
    }

    /**
     * Copies the local file (a file: URI) to this object's place and keeps the metadata.
     */
    @NonNull
    public UploadTask putFile(@NonNull Uri uri, @NonNull StorageMetadata metadata) {
        // Unlike Firebase, which also uploads content: URIs, any scheme other than file gives a
        // failed task here.
        if (uri.getScheme() != null && !"file".equals(uri.getScheme())) {
            return new UploadTask(Tasks.forException(new IllegalArgumentException("Only file: URIs can be uploaded here: " + uri)));
        }
        File target = file();
        File parent = target.getParentFile();
        // The copy runs on the calling thread, so the returned task is already complete, whereas
        // Firebase uploads in the background.
        try {
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("Could not create " + parent);
            }
            try (InputStream input = new FileInputStream(uri.getPath()); OutputStream output = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }
            }
        } catch (IOException e) {
            return new UploadTask(Tasks.forException(e));
        }
        synchronized (storage) {
            storage.metadata.put(path, metadata);
        }
        return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(metadata)));
    }

    /**
     * The object's file: URI; fails when nothing was uploaded here.
     */
    @NonNull
    public Task<Uri> getDownloadUrl() {
        File file = file();
        if (!file.isFile()) {
            return Tasks.forException(new FileNotFoundException("Object does not exist at location: " + path));
        }
        // This gives a local file: URI, where Firebase gives an https download URL.
        return Tasks.forResult(Uri.fromFile(file));
    }

    @NonNull
    @Override
    public String toString() {
        return "gs://local/" + path;
    }
}
