// Stand-in for Cloud Firestore's com.google.firebase.firestore.QuerySnapshot: the documents of a query and their changes since the last snapshot.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuerySnapshot {

    private final Query query;
    private final List<QueryDocumentSnapshot> documents;
    private final List<DocumentChange> documentChanges;

    QuerySnapshot(Query query, List<QueryDocumentSnapshot> documents, List<DocumentChange> documentChanges) {
        this.query = query;
        this.documents = documents;
        this.documentChanges = documentChanges;
    }

    /**
     * The documents in query order.
     */
    @NonNull
    public List<DocumentSnapshot> getDocuments() {
        return Collections.unmodifiableList(new ArrayList<DocumentSnapshot>(documents));
    }

    /**
     * Removals first, then additions, then modifications, each in query order; the first snapshot
     * of a listener, and a get(), list every document as added.
     */
    @NonNull
    public List<DocumentChange> getDocumentChanges() {
        return documentChanges;
    }

    @NonNull
    @Override
    public String toString() {
        return "QuerySnapshot{query=" + query + ", documents=" + documents.size() + ", changes=" + documentChanges.size() + "}";
    }
}
