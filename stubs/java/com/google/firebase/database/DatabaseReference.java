// Stand-in for Firebase Realtime Database's com.google.firebase.database.DatabaseReference: one location of the in-memory tree.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Two references are equal when they name the same location; the string form is the database
 * URL followed by the path.
 */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        return new DatabaseReference(database, Path.concat(path, Path.parse(pathString)));
    }

    /**
     * A child under a new key that sorts after the keys pushed before it.
     */
    @NonNull
    public DatabaseReference push() {
        return child(Path.pushId());
    }

    @Nullable
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    @Nullable
    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(database, path.subList(0, path.size() - 1));
    }

    /**
     * Replaces the data here; null removes it.
     */
    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        database.write(Collections.singletonMap(path, FirebaseDatabase.toNode(value)));
        return Tasks.forResult(null);
    }

    /**
     * Writes each value at its relative path ("a" or "a/b") in one step; null removes.
     */
    @NonNull
    public Task<Void> updateChildren(@NonNull Map<String, Object> update) {
        Map<List<String>, Object> changes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            changes.put(Path.concat(path, Path.parse(entry.getKey())), FirebaseDatabase.toNode(entry.getValue()));
        }
        database.write(changes);
        return Tasks.forResult(null);
    }

    @NonNull
    public Task<Void> removeValue() {
        return setValue(null);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && other.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return database.getUrl() + "/" + Path.join(path);
    }
}
