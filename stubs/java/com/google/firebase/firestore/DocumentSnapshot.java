// Stand-in for Cloud Firestore's com.google.firebase.firestore.DocumentSnapshot: a stored document as it was when read.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Wraps the data read for a document, null when it doesn't exist; equality compares path and data,
 * and toObject maps a fresh copy on each call.
 */
public class DocumentSnapshot {

    private final DocumentReference reference;
    final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    @NonNull
    public String getId() {
        return reference.getId();
    }

    @NonNull
    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * The document mapped onto a new {@code valueType} object, or null when it doesn't exist.
     */
    @Nullable
    public <T> T toObject(@NonNull Class<T> valueType) {
        return data == null ? null : FirebaseFirestore.MAPPER.deserialize(Values.copy(data), valueType);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentSnapshot && ((DocumentSnapshot) other).reference.equals(reference)
                && (data == null ? ((DocumentSnapshot) other).data == null : data.equals(((DocumentSnapshot) other).data));
    }

    @Override
    public int hashCode() {
        return reference.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + reference.getPath() + ", data=" + data + "}";
    }
}
