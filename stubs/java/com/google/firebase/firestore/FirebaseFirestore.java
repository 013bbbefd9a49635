// Stand-in for Cloud Firestore's com.google.firebase.firestore.FirebaseFirestore: one in-memory document store per process.
package com.google.firebase.firestore;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.firestore.util.CustomClassMapper;
import com.google.firebase.internal.ServerStream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

/**
 * Documents live in memory, keyed by their path ("users/42", "chat/root/users/42"), for the life of
 * the process, and so do the writes the server makes (see ServerStream), which reads wait for
 * until those made before this process connected are in. Writes apply at once and their tasks
 * succeed; snapshot listeners get the current state when attached and a new snapshot after every
 * write that changes what they see, on the main thread unless another executor was given.
 */
public class FirebaseFirestore {

    private static final String TAG = "Firestore";

    static final CustomClassMapper MAPPER = new CustomClassMapper(Exclude.class, PropertyName.class, ServerTimestamp.class, FieldValue.SERVER_TIMESTAMP, true);

    private static FirebaseFirestore instance;

    private static volatile boolean loggingEnabled;

    private final Map<String, Map<String, Object>> documents = new HashMap<>();

    private final List<Registration> registrations = new ArrayList<>();

    /**
     * Snapshots for listeners, handed to their executors by deliver() once the store's lock is
     * released, so that a listener run on the writing thread never holds it.
     */
    private final Queue<Runnable> deliveries = new ConcurrentLinkedQueue<>();

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            FirebaseFirestore firestore = new FirebaseFirestore();
            instance = firestore;
            ServerStream.subscribe("firestore", firestore::applyServerWrite);
        }
        return instance;
    }

    /**
     * With logging on, every write and listener change is logged at debug level.
     */
    public static void setLoggingEnabled(boolean loggingEnabled) {
        FirebaseFirestore.loggingEnabled = loggingEnabled;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, Paths.checkCollection(collectionPath));
    }

    static Object serialize(Object value) {
        return MAPPER.serialize(value, candidate -> candidate instanceof FieldValue || candidate instanceof DocumentReference);
    }

    static void log(String message) {
        if (loggingEnabled) {
            Log.d(TAG, message);
        }
    }

    // ---- store ------------------------------------------------------------------------------

    synchronized Map<String, Object> read(String path) {
        Map<String, Object> data = documents.get(path);
        return data != null ? Values.castMap(Values.copy(data)) : null;
    }

    /**
     * Replaces the document at {@code path} by {@code data} (null deletes it), then tells the
     * listeners.
     */
    synchronized void write(String path, Map<String, Object> data) {
        if (data == null) {
            documents.remove(path);
        } else {
            documents.put(path, data);
        }
        log((data == null ? "delete " : "write ") + path + (data == null ? "" : " " + data));
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.refresh();
        }
    }

    /**
     * A write the server made to the document at "path": "data" set in its place (only its fields
     * with "merge"), its fields (dotted paths) updated when it exists ("update"), or, without
     * data, its deletion. Listeners hear of it as of any write.
     */
    void applyServerWrite(Map<String, Object> write) {
        String path = (String) write.get("path");
        Map<String, Object> data = Values.castMap(write.get("data"));
        synchronized (this) {
            Map<String, Object> existing = read(path);
            if (Boolean.TRUE.equals(write.get("update"))) {
                if (existing == null) {
                    return;
                }
                for (Map.Entry<String, Object> entry : data.entrySet()) {
                    Values.setField(existing, entry.getKey(), entry.getValue());
                }
                data = existing;
            } else if (data != null && existing != null && Boolean.TRUE.equals(write.get("merge"))) {
                data = Values.castMap(Values.merge(existing, data));
            }
            write(path, data);
        }
        deliver();
    }

    /**
     * The documents directly in the collection at {@code collectionPath}, as path to data.
     */
    synchronized Map<String, Map<String, Object>> collectionDocuments(String collectionPath) {
        Map<String, Map<String, Object>> result = new HashMap<>();
        String prefix = collectionPath + "/";
        for (Map.Entry<String, Map<String, Object>> entry : documents.entrySet()) {
            String path = entry.getKey();
            if (path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                result.put(path, Values.castMap(Values.copy(entry.getValue())));
            }
        }
        return result;
    }

    // ---- listeners --------------------------------------------------------------------------

    ListenerRegistration listen(Query query, DocumentReference document, Executor executor, EventListener<?> listener) {
        Registration registration = new Registration(query, document, executor, listener);
        synchronized (this) {
            registrations.add(registration);
            registration.refresh();
        }
        deliver();
        return registration;
    }

    /**
     * Hands the waiting snapshots to their listeners' executors, in the order they were made.
     */
    void deliver() {
        Runnable delivery;
        while ((delivery = deliveries.poll()) != null) {
            delivery.run();
        }
    }

    private synchronized void unregister(Registration registration) {
        registration.active = false;
        registrations.remove(registration);
    }

    private final class Registration implements ListenerRegistration {
        final Query query;
        final DocumentReference document;
        final Executor executor;
        final EventListener<?> listener;
        volatile boolean active = true;
        boolean delivered;
        List<QueryDocumentSnapshot> lastDocuments;
        Map<String, Object> lastData;

        Registration(Query query, DocumentReference document, Executor executor, EventListener<?> listener) {
            this.query = query;
            this.document = document;
            this.executor = executor;
            this.listener = listener;
        }

        /**
         * Works out what the listener sees now and hands it a snapshot when that differs from the
         * last one it was given.
         */
        @SuppressWarnings("unchecked")
        void refresh() {
            final Object snapshot;
            if (document != null) {
                Map<String, Object> data = read(document.getPath());
                if (delivered && (data == null ? lastData == null : data.equals(lastData))) {
                    return;
                }
                lastData = data;
                snapshot = new DocumentSnapshot(document, data);
            } else {
                List<QueryDocumentSnapshot> documents = query.run();
                List<DocumentChange> changes = DocumentChange.between(delivered ? lastDocuments : new ArrayList<>(), documents);
                if (delivered && changes.isEmpty()) {
                    return;
                }
                lastDocuments = documents;
                snapshot = new QuerySnapshot(query, documents, changes);
            }
            delivered = true;
            log("listener " + (document != null ? document.getPath() : query) + " gets " + snapshot);
            deliveries.add(() -> executor.execute(() -> {
                if (active) {
                    ((EventListener<Object>) listener).onEvent(snapshot, null);
                }
            }));
        }

        @Override
        public void remove() {
            unregister(this);
        }
    }
}
