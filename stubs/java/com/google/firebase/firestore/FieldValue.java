// Stand-in for Cloud Firestore's com.google.firebase.firestore.FieldValue: array sentinels applied when a write is stored.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.firebase.Timestamp;
import com.google.firebase.internal.ServerStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public abstract class FieldValue {

    /**
     * Written for a null @ServerTimestamp property: the time of the write, on the server's clock.
     */
    static final FieldValue SERVER_TIMESTAMP = new FieldValue() {
        @Override
        Object apply(Object existing) {
            return new Timestamp(new Date(ServerStream.serverTimeMillis()));
        }
    };

    FieldValue() {
    }

    /**
     * The field's new value, given its stored value (null when absent).
     */
    abstract Object apply(Object existing);

    /**
     * Adds each element the stored array doesn't already hold; a field that is no array becomes
     * an array of the elements.
     */
    @NonNull
    public static FieldValue arrayUnion(@NonNull Object... elements) {
        List<?> values = (List<?>) FirebaseFirestore.serialize(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object existing) {
                List<Object> result = existing instanceof List ? new ArrayList<>((List<?>) existing) : new ArrayList<>();
                for (Object value : values) {
                    if (Values.indexOf(result, value) < 0) {
                        result.add(value);
                    }
                }
                return result;
            }
        };
    }

    /**
     * Removes every element equal to one of the given ones; a field that is no array becomes an
     * empty array.
     */
    @NonNull
    public static FieldValue arrayRemove(@NonNull Object... elements) {
        List<?> values = (List<?>) FirebaseFirestore.serialize(Arrays.asList(elements));
        return new FieldValue() {
            @Override
            Object apply(Object existing) {
                List<Object> result = new ArrayList<>();
                if (existing instanceof List) {
                    for (Object item : (List<?>) existing) {
                        if (Values.indexOf(values, item) < 0) {
                            result.add(item);
                        }
                    }
                }
                return result;
            }
        };
    }
}
