// Part of the Cloud Firestore stand-in: ordering, equality and field paths of stored values.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stored values are null, Boolean, Long, Double, Timestamp, String, DocumentReference, List and
 * Map. Values of different kinds order in that sequence; numbers compare by value, so 1 equals 1.0.
 */
final class Values {

    /**
     * What getField gives for a field the document doesn't have (a stored null is null).
     */
    static final Object MISSING = new Object();

    private Values() {
    }

    static int kind(Object value) {
        if (value == null) return 0;
        if (value instanceof Boolean) return 1;
        if (value instanceof Number) return 2;
        if (value instanceof Timestamp) return 3;
        if (value instanceof String) return 4;
        if (value instanceof DocumentReference) return 5;
        if (value instanceof List) return 6;
        if (value instanceof Map) return 7;
        // Any other type, such as a blob or geo point, ranks after maps here; Firestore ranks
        // blobs between strings and references, and geo points between references and arrays.
        return 8;
    }

    static int compare(Object a, Object b) {
        int kindA = kind(a);
        int kindB = kind(b);
        if (kindA != kindB) {
            return Integer.compare(kindA, kindB);
        }
        switch (kindA) {
            case 0:
                return 0;
            case 1:
                return Boolean.compare((Boolean) a, (Boolean) b);
            case 2:
                if (a instanceof Long && b instanceof Long) {
                    return Long.compare((Long) a, (Long) b);
                }
                // Double.compare ranks NaN above every other number, while Firestore ranks NaN
                // below all numbers.
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3:
                return ((Timestamp) a).compareTo((Timestamp) b);
            case 4:
                // Strings compare by UTF-16 code unit here, while Firestore orders them by UTF-8
                // bytes. The two differ only when a character above U+FFFF meets one from U+E000
                // to U+FFFF.
                return ((String) a).compareTo((String) b);
            case 5:
                // Whole path strings are compared, so "a-b/x" sorts before "a/x" here; Firestore
                // compares segment by segment and puts "a/x" first.
                return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 6: {
                List<?> listA = (List<?>) a;
                List<?> listB = (List<?>) b;
                for (int i = 0; i < Math.min(listA.size(), listB.size()); i++) {
                    int result = compare(listA.get(i), listB.get(i));
                    if (result != 0) {
                        return result;
                    }
                }
                return Integer.compare(listA.size(), listB.size());
            }
            case 7: {
                Iterator<? extends Map.Entry<String, ?>> itA = new TreeMap<>(castMap(a)).entrySet().iterator();
                Iterator<? extends Map.Entry<String, ?>> itB = new TreeMap<>(castMap(b)).entrySet().iterator();
                while (itA.hasNext() && itB.hasNext()) {
                    Map.Entry<String, ?> entryA = itA.next();
                    Map.Entry<String, ?> entryB = itB.next();
                    int result = entryA.getKey().compareTo(entryB.getKey());
                    if (result == 0) {
                        result = compare(entryA.getValue(), entryB.getValue());
                    }
                    if (result != 0) {
                        return result;
                    }
                }
                return Boolean.compare(itA.hasNext(), itB.hasNext());
            }
            default:
                return a.equals(b) ? 0 : a.toString().compareTo(b.toString());
        }
    }

    static boolean same(Object a, Object b) {
        return compare(a, b) == 0;
    }

    static int indexOf(List<?> list, Object value) {
        for (int i = 0; i < list.size(); i++) {
            if (same(list.get(i), value)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object value) {
        return (Map<String, Object>) value;
    }

    /**
     * The value at a dotted path such as "relations.session_id", or MISSING.
     */
    static Object getField(Map<String, Object> data, String path) {
        Object current = data;
        for (String segment : path.split("\\.")) {
            if (!(current instanceof Map) || !castMap(current).containsKey(segment)) {
                return MISSING;
            }
            current = castMap(current).get(segment);
        }
        return current;
    }

    /**
     * Sets the value at a dotted path, making the maps on the way; a FieldValue is applied to the
     * value stored there.
     */
    static void setField(Map<String, Object> data, String path, Object value) {
        String[] segments = path.split("\\.");
        Map<String, Object> current = data;
        for (int i = 0; i < segments.length - 1; i++) {
            Object next = current.get(segments[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                current.put(segments[i], next);
            }
            current = castMap(next);
        }
        String last = segments[segments.length - 1];
        current.put(last, resolve(current.get(last), value));
    }

    /**
     * The value to store for {@code value} written over {@code existing}: sentinels are applied,
     * maps and lists copied.
     */
    static Object resolve(Object existing, Object value) {
        if (value instanceof FieldValue) {
            return ((FieldValue) value).apply(existing);
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            Map<String, Object> existingMap = existing instanceof Map ? castMap(existing) : null;
            for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
                result.put(entry.getKey(), resolve(existingMap != null ? existingMap.get(entry.getKey()) : null, entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            return copy(value);
        }
        return value;
    }

    /**
     * {@code value} merged into {@code existing}: maps field by field, anything else replaced.
     */
    static Object merge(Object existing, Object value) {
        if (value instanceof Map && existing instanceof Map) {
            Map<String, Object> result = castMap(copy(existing));
            for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
                result.put(entry.getKey(), merge(result.get(entry.getKey()), entry.getValue()));
            }
            return result;
        }
        return resolve(existing, value);
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : castMap(value).entrySet()) {
                result.put(entry.getKey(), copy(entry.getValue()));
            }
            return result;
        }
        if (value instanceof List) {
            List<Object> result = new ArrayList<>();
            for (Object item : (List<?>) value) {
                result.add(copy(item));
            }
            return result;
        }
        return value;
    }
}
