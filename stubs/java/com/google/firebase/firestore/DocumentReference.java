// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentReference: reads, writes and listens to one stored document.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.internal.ServerStream;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Reads and writes act at once on the process's in-memory store, and each returned task has
 * already finished, unlike Firestore, where a write's task completes when the server confirms it;
 * get first waits for the server's first sync, and set and update read and write under the store's
 * lock before delivering queued listener snapshots.
 */
public class DocumentReference {

    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = Paths.checkDocument(path);
    }

    @NonNull
    public String getId() {
        return Paths.lastSegment(path);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        ServerStream.awaitFirstSync();
        return Tasks.forResult(new DocumentSnapshot(this, firestore.read(path)));
    }

    /**
     * Without merge options the document is replaced; with them only the named fields change.
     */
    @NonNull
    public Task<Void> set(@NonNull Object data, @NonNull SetOptions options) {
        Object values = FirebaseFirestore.serialize(data);
        if (!(values instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + data.getClass().getName());
        }
        synchronized (firestore) {
            Map<String, Object> existing = firestore.read(path);
            Object stored = options.merge && existing != null ? Values.merge(existing, values) : Values.resolve(null, values);
            firestore.write(path, Values.castMap(stored));
        }
        firestore.deliver();
        return Tasks.forResult(null);
    }

    /**
     * Keys are field paths ("last_message.not_read_ids"); the document must exist.
     */
    @NonNull
    public Task<Void> update(@NonNull Map<String, Object> data) {
        synchronized (firestore) {
            Map<String, Object> existing = firestore.read(path);
            if (existing == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path, FirebaseFirestoreException.Code.NOT_FOUND));
            }
            Map<String, Object> values = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                values.put(entry.getKey(), FirebaseFirestore.serialize(entry.getValue()));
            }
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                Values.setField(existing, entry.getKey(), entry.getValue());
            }
            firestore.write(path, existing);
        }
        firestore.deliver();
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> delete() {
        firestore.write(path, null);
        firestore.deliver();
        return Tasks.forResult(null);
    }

    /**
     * The listener runs on the main thread.
     */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return addSnapshotListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull Executor executor, @NonNull EventListener<DocumentSnapshot> listener) {
        return firestore.listen(null, this, executor, listener);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and hash use the path alone here; Firestore also requires the same database
        // instance.
        return other instanceof DocumentReference && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
