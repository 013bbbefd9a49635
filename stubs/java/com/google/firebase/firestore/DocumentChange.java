// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentChange: one document added to, changed in or removed from a query result.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Computes the changes between two query results, matched by document path: removals from the old
 * result come first, then additions, then data changes, each group in its own result's order; a
 * document whose data is equal in both gives no change.
 */
public class DocumentChange {

    public enum Type {
        ADDED,
        MODIFIED,
        REMOVED
    }

    private final Type type;
    private final QueryDocumentSnapshot document;

    private DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    /**
     * The document after the change; for a removal, as it was last seen in the result.
     */
    @NonNull
    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    /**
     * The changes from the result {@code before} to the result {@code after}.
     */
    static List<DocumentChange> between(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        Map<String, QueryDocumentSnapshot> beforeByPath = new HashMap<>();
        for (QueryDocumentSnapshot snapshot : before) {
            beforeByPath.put(snapshot.getReference().getPath(), snapshot);
        }
        Map<String, QueryDocumentSnapshot> afterByPath = new HashMap<>();
        for (QueryDocumentSnapshot snapshot : after) {
            afterByPath.put(snapshot.getReference().getPath(), snapshot);
        }
        List<DocumentChange> removed = new ArrayList<>();
        for (QueryDocumentSnapshot snapshot : before) {
            if (!afterByPath.containsKey(snapshot.getReference().getPath())) {
                removed.add(new DocumentChange(Type.REMOVED, snapshot));
            }
        }
        List<DocumentChange> added = new ArrayList<>();
        List<DocumentChange> modified = new ArrayList<>();
        for (QueryDocumentSnapshot snapshot : after) {
            QueryDocumentSnapshot old = beforeByPath.get(snapshot.getReference().getPath());
            if (old == null) {
                added.add(new DocumentChange(Type.ADDED, snapshot));
            } else if (!old.data.equals(snapshot.data)) {
                modified.add(new DocumentChange(Type.MODIFIED, snapshot));
            }
        }
        List<DocumentChange> result = new ArrayList<>(removed);
        result.addAll(added);
        result.addAll(modified);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentChange{type=" + type + ", document=" + document + "}";
    }
}
