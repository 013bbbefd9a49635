// Stand-in for Cloud Firestore's com.google.firebase.firestore.CollectionReference: a collection of stored documents.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path);
    }

    @NonNull
    public String getId() {
        return Paths.lastSegment(getPath());
    }

    @NonNull
    public String getPath() {
        return collectionPath;
    }

    /**
     * A reference to a new document with a random id; nothing is stored until it is written.
     */
    @NonNull
    public DocumentReference document() {
        return document(Paths.autoId());
    }

    @NonNull
    public DocumentReference document(@NonNull String documentPath) {
        return new DocumentReference(firestore, collectionPath + "/" + documentPath);
    }

    /**
     * Stores the data as a new document with a random id.
     */
    @NonNull
    public Task<DocumentReference> add(@NonNull Object data) {
        DocumentReference reference = document();
        reference.set(data, SetOptions.merge());
        return Tasks.forResult(reference);
    }
}
