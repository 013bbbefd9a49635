// Stand-in for Firebase Realtime Database's com.google.firebase.database.DataSnapshot: the data at a location as it was when read.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return ref.getKey();
    }

    @NonNull
    public DatabaseReference getRef() {
        return ref;
    }

    public boolean exists() {
        return node != null;
    }

    /**
     * The data as String, Boolean, Long, Double, Map&lt;String, Object&gt; or, for children keyed
     * 0, 1, ..., List&lt;Object&gt;; null when there is none.
     */
    @Nullable
    public Object getValue() {
        return toPlain(node);
    }

    /**
     * The data mapped onto {@code valueType} (a POJO, a boxed primitive, String, List or Map).
     */
    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        try {
            return FirebaseDatabase.MAPPER.deserialize(toPlain(node), valueType);
        } catch (RuntimeException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    /**
     * The children in the order of the query that read them (key order for a plain location).
     */
    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            Map<String, Object> map = FirebaseDatabase.castMap(node);
            if (!(map instanceof LinkedHashMap)) {
                map = ref.view(map);
            }
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                children.add(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        return children;
    }

    private static Object toPlain(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = FirebaseDatabase.castMap(node);
        int maxIndex = -1;
        boolean indexed = true;
        for (String key : map.keySet()) {
            if (!key.matches("0|[1-9][0-9]{0,8}")) {
                indexed = false;
                break;
            }
            maxIndex = Math.max(maxIndex, Integer.parseInt(key));
        }
        if (indexed && maxIndex < 2 * map.size()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= maxIndex; i++) {
                list.add(toPlain(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            result.put(entry.getKey(), toPlain(entry.getValue()));
        }
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + toPlain(node) + " }";
    }
}
