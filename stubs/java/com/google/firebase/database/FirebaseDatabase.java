// Stand-in for Firebase Realtime Database's com.google.firebase.database.FirebaseDatabase: one in-memory JSON tree per process.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.firestore.util.CustomClassMapper;
import com.google.firebase.internal.ServerStream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The tree holds Boolean, Long, Double, String and Map nodes (lists are stored as maps keyed
 * "0", "1", ...; empty maps and nulls are not stored) for the life of the process, with the writes
 * the server makes (see ServerStream). Writes apply at once and their tasks succeed; listeners get
 * the current data when attached and new events after every write that changes what they see, on
 * the main thread.
 */
public class FirebaseDatabase {

    static final CustomClassMapper MAPPER = new CustomClassMapper(null, PropertyName.class, null, null, false);

    private static FirebaseDatabase instance;

    private final String url;

    private Map<String, Object> root = new HashMap<>();

    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    /**
     * The references' string form starts with https://localhost, the host of this in-process
     * database.
     */
    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            FirebaseDatabase database = new FirebaseDatabase("https://localhost");
            instance = database;
            ServerStream.subscribe("database", database::applyServerWrite);
        }
        return instance;
    }

    /**
     * A write the server made: "value" at "path" (null removes it). Listeners hear of it as of
     * any write.
     */
    void applyServerWrite(Map<String, Object> write) {
        write(Collections.singletonMap(Path.parse((String) write.get("path")), toNode(write.get("value"))));
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(this, Path.parse(path));
    }

    String getUrl() {
        return url;
    }

    // ---- tree -------------------------------------------------------------------------------

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /**
     * Writes every path to its value (already turned into nodes) and then tells the listeners.
     */
    synchronized void write(Map<List<String>, Object> changes) {
        for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
            put(change.getKey(), change.getValue());
        }
        for (Registration registration : new ArrayList<>(registrations)) {
            registration.refresh();
        }
    }

    private void put(List<String> path, Object node) {
        if (path.isEmpty()) {
            root = node instanceof Map ? castMap(node) : new HashMap<>();
            return;
        }
        root = with(root, path, 0, node);
    }

    /**
     * A copy of {@code map} with {@code node} at {@code path} from {@code index} on. Stored maps
     * are never changed once in the tree, so snapshots can keep them.
     */
    private static Map<String, Object> with(Map<String, Object> map, List<String> path, int index, Object node) {
        Map<String, Object> copy = map != null ? new HashMap<>(map) : new HashMap<>();
        if (index >= path.size()) {
            return copy;
        }
        String key = path.get(index);
        Object child = index == path.size() - 1 ? node
                : with(copy.get(key) instanceof Map ? castMap(copy.get(key)) : null, path, index + 1, node);
        if (child == null || (child instanceof Map && ((Map<?, ?>) child).isEmpty())) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    /**
     * A value as a tree node: mapped from a POJO if need be, with lists as maps, whole doubles as
     * longs, and no nulls or empty maps.
     */
    static Object toNode(Object value) {
        Object plain = MAPPER.serialize(value, null);
        return normalize(plain);
    }

    private static Object normalize(Object value) {
        if (value instanceof Map || value instanceof List) {
            Map<String, Object> result = new HashMap<>();
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    Object child = normalize(entry.getValue());
                    if (child != null) {
                        result.put(Path.checkKey(String.valueOf(entry.getKey())), child);
                    }
                }
            } else {
                List<?> list = (List<?>) value;
                for (int i = 0; i < list.size(); i++) {
                    Object child = normalize(list.get(i));
                    if (child != null) {
                        result.put(String.valueOf(i), child);
                    }
                }
            }
            return result.isEmpty() ? null : result;
        }
        if (value instanceof Double) {
            double number = (Double) value;
            if (number == Math.rint(number) && Math.abs(number) < 9.007199254740992E15) {
                return (long) number;
            }
        }
        return value;
    }

    // ---- listeners --------------------------------------------------------------------------

    synchronized void listen(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
        Registration registration = new Registration(query, valueListener, childListener, once);
        registrations.add(registration);
        registration.refresh();
    }

    /**
     * Removes the listener's registrations at the query's location: all of them when the query is
     * a plain reference, else those made with the same query.
     */
    synchronized void unlisten(Query query, Object listener) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if ((registration.valueListener == listener || registration.childListener == listener)
                    && registration.query.path.equals(query.path)
                    && (query.isDefault() || registration.query.sameSpec(query))) {
                registration.active = false;
                registrations.remove(registration);
            }
        }
    }

    private final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;
        boolean delivered;
        Object lastValue;
        LinkedHashMap<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener, boolean once) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        void refresh() {
            LinkedHashMap<String, Object> children = query.view(read(query.path));
            if (valueListener != null) {
                Object value = query.isDefault() ? read(query.path) : (children.isEmpty() ? null : children);
                if (delivered && Objects.equals(value, lastValue)) {
                    return;
                }
                delivered = true;
                lastValue = value;
                if (once) {
                    active = false;
                    registrations.remove(this);
                }
                DataSnapshot snapshot = new DataSnapshot(query.getRef(), value);
                post(() -> valueListener.onDataChange(snapshot));
            } else {
                dispatchChildEvents(lastChildren, children);
                lastChildren = children;
            }
        }

        /**
         * Removals, then additions, then moves (a changed child that changed place), then
         * changes, as Firebase orders them.
         */
        private void dispatchChildEvents(LinkedHashMap<String, Object> before, LinkedHashMap<String, Object> after) {
            DatabaseReference ref = query.getRef();
            for (Map.Entry<String, Object> entry : before.entrySet()) {
                if (!after.containsKey(entry.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
                    post(() -> childListener.onChildRemoved(snapshot));
                }
            }
            List<String> commonBefore = new ArrayList<>();
            for (String key : before.keySet()) {
                if (after.containsKey(key)) {
                    commonBefore.add(key);
                }
            }
            List<String> commonAfter = new ArrayList<>();
            for (String key : after.keySet()) {
                if (before.containsKey(key)) {
                    commonAfter.add(key);
                }
            }
            List<Runnable> moved = new ArrayList<>();
            List<Runnable> changed = new ArrayList<>();
            String previous = null;
            for (Map.Entry<String, Object> entry : after.entrySet()) {
                String key = entry.getKey();
                String previousKey = previous;
                DataSnapshot snapshot = new DataSnapshot(ref.child(key), entry.getValue());
                if (!before.containsKey(key)) {
                    post(() -> childListener.onChildAdded(snapshot, previousKey));
                } else {
                    int indexBefore = commonBefore.indexOf(key);
                    int indexAfter = commonAfter.indexOf(key);
                    String predecessorBefore = indexBefore > 0 ? commonBefore.get(indexBefore - 1) : null;
                    String predecessorAfter = indexAfter > 0 ? commonAfter.get(indexAfter - 1) : null;
                    if (!Objects.equals(before.get(key), entry.getValue())) {
                        if (!Objects.equals(predecessorBefore, predecessorAfter)) {
                            moved.add(() -> childListener.onChildMoved(snapshot, previousKey));
                        }
                        changed.add(() -> childListener.onChildChanged(snapshot, previousKey));
                    }
                }
                previous = key;
            }
            for (Runnable runnable : moved) {
                post(runnable);
            }
            for (Runnable runnable : changed) {
                post(runnable);
            }
        }

        private void post(Runnable event) {
            TaskExecutors.MAIN_THREAD.execute(() -> {
                if (active || once) {
                    event.run();
                }
            });
        }
    }
}
