// Stand-in for Cloud Firestore's com.google.firebase.firestore.Query: filters, orders and limits the documents of a collection.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.internal.ServerStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Each call gives a new query. As in Firestore: a document lacking a field that is filtered or
 * ordered on is left out, range filters match values of the same kind only, an inequality filter
 * without an explicit order orders by its field, and documents with equal order values follow
 * their ids in the direction of the last order.
 */
public class Query {

    public enum Direction {
        ASCENDING,
        DESCENDING
    }

    private enum Operator {
        EQUAL, LESS_THAN, GREATER_THAN, ARRAY_CONTAINS, ARRAY_CONTAINS_ANY
    }

    private static final class Filter {
        final String field;
        final Operator operator;
        final Object value;

        Filter(String field, Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        boolean matches(Map<String, Object> data) {
            Object stored = Values.getField(data, field);
            if (stored == Values.MISSING) {
                return false;
            }
            switch (operator) {
                case EQUAL:
                    return Values.same(stored, value);
                case LESS_THAN:
                    return Values.kind(stored) == Values.kind(value) && Values.compare(stored, value) < 0;
                case GREATER_THAN:
                    return Values.kind(stored) == Values.kind(value) && Values.compare(stored, value) > 0;
                case ARRAY_CONTAINS:
                    return stored instanceof List && Values.indexOf((List<?>) stored, value) >= 0;
                case ARRAY_CONTAINS_ANY:
                    if (stored instanceof List) {
                        for (Object candidate : (List<?>) value) {
                            if (Values.indexOf((List<?>) stored, candidate) >= 0) {
                                return true;
                            }
                        }
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public String toString() {
            return field + " " + operator + " " + value;
        }
    }

    private static final class Order {
        final String field;
        final Direction direction;

        Order(String field, Direction direction) {
            this.field = field;
            this.direction = direction;
        }

        @Override
        public String toString() {
            return field + " " + direction;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Filter> filters;
    private final List<Order> orders;
    private final long limit;
    private final List<Object> startAfter;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1, null);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders,
                  long limit, List<Object> startAfter) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.startAfter = startAfter;
    }

    private Query where(String field, Operator operator, Object value) {
        List<Filter> newFilters = new ArrayList<>(filters);
        newFilters.add(new Filter(field, operator, FirebaseFirestore.serialize(value)));
        return new Query(firestore, collectionPath, newFilters, orders, limit, startAfter);
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, Object value) {
        return where(field, Operator.EQUAL, value);
    }

    @NonNull
    public Query whereLessThan(@NonNull String field, @NonNull Object value) {
        return where(field, Operator.LESS_THAN, value);
    }

    @NonNull
    public Query whereGreaterThan(@NonNull String field, @NonNull Object value) {
        return where(field, Operator.GREATER_THAN, value);
    }

    @NonNull
    public Query whereArrayContains(@NonNull String field, @NonNull Object value) {
        return where(field, Operator.ARRAY_CONTAINS, value);
    }

    @NonNull
    public Query whereArrayContainsAny(@NonNull String field, @NonNull List<?> values) {
        // No check is made on the list, so an empty list just matches nothing, whereas Firestore
        // rejects an empty list for array-contains-any with an IllegalArgumentException.
        return where(field, Operator.ARRAY_CONTAINS_ANY, values);
    }

    @NonNull
    public Query orderBy(@NonNull String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        List<Order> newOrders = new ArrayList<>(orders);
        newOrders.add(new Order(field, direction));
        return new Query(firestore, collectionPath, filters, newOrders, limit, startAfter);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit, startAfter);
    }

    /**
     * Starts after the documents whose order fields equal these values, one value per order.
     */
    @NonNull
    public Query startAfter(Object... fieldValues) {
        // Nothing limits the count here, and values beyond the query's orders are ignored in
        // run(); Firestore throws IllegalArgumentException when a cursor gets more values than the
        // query has orderBy() clauses.
        List<Object> values = new ArrayList<>();
        for (Object value : fieldValues) {
            values.add(FirebaseFirestore.serialize(value));
        }
        return new Query(firestore, collectionPath, filters, orders, limit, values);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        ServerStream.awaitFirstSync();
        List<QueryDocumentSnapshot> documents = run();
        // Tasks.forResult gives a task that is already complete when get() returns, whereas
        // Firestore's get() returns before the read and completes its task later.
        return Tasks.forResult(new QuerySnapshot(this, documents, DocumentChange.between(new ArrayList<>(), documents)));
    }

    /**
     * The listener runs on the main thread.
     */
    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.listen(this, null, TaskExecutors.MAIN_THREAD, listener);
    }

    private List<Order> effectiveOrders() {
        if (!orders.isEmpty()) {
            return orders;
        }
        for (Filter filter : filters) {
            if (filter.operator == Operator.LESS_THAN || filter.operator == Operator.GREATER_THAN) {
                return Collections.singletonList(new Order(filter.field, Direction.ASCENDING));
            }
        }
        return orders;
    }

    private int compare(QueryDocumentSnapshot a, QueryDocumentSnapshot b, List<Order> orders) {
        for (Order order : orders) {
            int result = Values.compare(Values.getField(a.data, order.field), Values.getField(b.data, order.field));
            if (result != 0) {
                return order.direction == Direction.ASCENDING ? result : -result;
            }
        }
        int result = a.getId().compareTo(b.getId());
        boolean descending = !orders.isEmpty() && orders.get(orders.size() - 1).direction == Direction.DESCENDING;
        return descending ? -result : result;
    }

    /**
     * The documents this query gives now, in its order.
     */
    List<QueryDocumentSnapshot> run() {
        List<Order> orders = effectiveOrders();
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        documents:
        for (Map.Entry<String, Map<String, Object>> entry : firestore.collectionDocuments(collectionPath).entrySet()) {
            Map<String, Object> data = entry.getValue();
            for (Filter filter : filters) {
                if (!filter.matches(data)) {
                    continue documents;
                }
            }
            for (Order order : orders) {
                if (Values.getField(data, order.field) == Values.MISSING) {
                    continue documents;
                }
            }
            if (startAfter != null) {
                int cursor = 0;
                for (int i = 0; i < startAfter.size() && i < orders.size() && cursor == 0; i++) {
                    Order order = orders.get(i);
                    cursor = Values.compare(Values.getField(data, order.field), startAfter.get(i));
                    if (order.direction == Direction.DESCENDING) {
                        cursor = -cursor;
                    }
                }
                if (cursor <= 0) {
                    continue;
                }
            }
            result.add(new QueryDocumentSnapshot(new DocumentReference(firestore, entry.getKey()), data));
        }
        result.sort((a, b) -> compare(a, b, orders));
        if (limit > 0 && result.size() > limit) {
            return new ArrayList<>(result.subList(0, (int) limit));
        }
        return result;
    }

    @Override
    public String toString() {
        return "Query(" + collectionPath + " where " + filters + " order by " + orders
                + (limit > 0 ? " limit " + limit : "") + (startAfter != null ? " start after " + Arrays.toString(startAfter.toArray()) : "") + ")";
    }
}
