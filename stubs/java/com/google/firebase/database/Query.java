// Stand-in for Firebase Realtime Database's com.google.firebase.database.Query: ordered, bounded views of a location's children and their listeners.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Children are in key order unless ordered by a child value (ties by key); a start bound keeps
 * the children whose order value is at or after it.
 */
public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final String orderByChild;
    private final Double startAt;

    Query(FirebaseDatabase database, List<String> path) {
        this(database, path, null, null);
    }

    private Query(FirebaseDatabase database, List<String> path, String orderByChild, Double startAt) {
        this.database = database;
        this.path = path;
        this.orderByChild = orderByChild;
        this.startAt = startAt;
    }

    @NonNull
    public Query orderByChild(@NonNull String path) {
        if (orderByChild != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        Path.parse(path);
        return new Query(database, this.path, path, startAt);
    }

    @NonNull
    public Query startAt(double value) {
        if (startAt != null) {
            throw new IllegalArgumentException("Can't call startAt() or equalTo() multiple times");
        }
        return new Query(database, path, orderByChild, value);
    }

    /**
     * The listener gets the data now and again after each change, on the main thread.
     */
    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        database.listen(this, listener, null, false);
        return listener;
    }

    /** The listener gets the value once, then is removed. */
    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        database.listen(this, listener, null, true);
    }

    /**
     * The listener gets every child as added now, then each addition, change, move and removal.
     */
    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        database.listen(this, null, listener, false);
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        database.unlisten(this, listener);
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        database.unlisten(this, listener);
    }

    @NonNull
    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    boolean isDefault() {
        return orderByChild == null && startAt == null;
    }

    boolean sameSpec(Query other) {
        return Objects.equals(orderByChild, other.orderByChild) && Objects.equals(startAt, other.startAt);
    }

    /**
     * The children of {@code node} this query gives, in its order.
     */
    LinkedHashMap<String, Object> view(Object node) {
        LinkedHashMap<String, Object> result = new LinkedHashMap<>();
        if (!(node instanceof Map)) {
            return result;
        }
        List<Map.Entry<String, Object>> children = new ArrayList<>(FirebaseDatabase.castMap(node).entrySet());
        children.sort((a, b) -> {
            if (orderByChild != null) {
                int byValue = Path.compareValues(Path.child(a.getValue(), orderByChild), Path.child(b.getValue(), orderByChild));
                if (byValue != 0) {
                    return byValue;
                }
            }
            return Path.compareKeys(a.getKey(), b.getKey());
        });
        for (Map.Entry<String, Object> child : children) {
            if (startAt != null) {
                Object orderValue = orderByChild != null ? Path.child(child.getValue(), orderByChild) : child.getKey();
                if (Path.compareValues(orderValue, startAt) < 0) {
                    continue;
                }
            }
            result.put(child.getKey(), child.getValue());
        }
        return result;
    }
}
