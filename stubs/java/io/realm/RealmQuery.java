// Stand-in for Realm Java's io.realm.RealmQuery: conditions over the stored objects' fields, read by reflection (the real library can't be had here).
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * Conditions are joined by AND; {@code or()} starts another alternative within the current group,
 * {@code not()} negates the next condition or group. A field name may be a dotted path through
 * linked objects and lists; a condition on a path through a list holds when it holds for any
 * element. Sorts, distinct and limit apply in the order they were given.
 */
public class RealmQuery<E> {

    private final BaseRealm realm;
    /** Gives the objects to filter: a table's rows, or a collection's elements. */
    private final Supplier<List<Object>> source;
    /** Turns a stored object into what the query gives out. */
    private final Function<Object, E> view;

    private final List<Group> groups = new ArrayList<>();
    private final List<Step> steps = new ArrayList<>();

    private RealmQuery(BaseRealm realm, Supplier<List<Object>> source, Function<Object, E> view) {
        this.realm = realm;
        this.source = source;
        this.view = view;
        groups.add(new Group(false));
    }

    @SuppressWarnings("unchecked")
    static <E> RealmQuery<E> forClass(BaseRealm realm, Class<E> clazz) {
        RealmStore store = realm.store;
        return new RealmQuery<>(realm, () -> store.rows(clazz), object -> (E) object);
    }

    @SuppressWarnings("unchecked")
    static <E> RealmQuery<E> forCollection(BaseRealm realm, Collection<E> collection) {
        return new RealmQuery<>(realm, () -> new ArrayList<>((Collection<Object>) collection), object -> (E) object);
    }

    static RealmQuery<DynamicRealmObject> forDynamic(DynamicRealm realm, String className) {
        RealmStore store = realm.store;
        return new RealmQuery<>(realm, () -> {
            Class<?> type = store.classNamed(className);
            return type == null ? new ArrayList<>() : store.rows(type);
        }, DynamicRealmObject::new);
    }

    // region grouping

    private static final class Group {
        final boolean negated;
        final List<List<Predicate<Object>>> alternatives = new ArrayList<>();
        boolean pendingNot;

        Group(boolean negated) {
            this.negated = negated;
            alternatives.add(new ArrayList<>());
        }

        Predicate<Object> build() {
            List<List<Predicate<Object>>> copy = new ArrayList<>();
            for (List<Predicate<Object>> alternative : alternatives) {
                copy.add(new ArrayList<>(alternative));
            }
            Predicate<Object> predicate = object -> {
                for (List<Predicate<Object>> alternative : copy) {
                    boolean all = true;
                    for (Predicate<Object> condition : alternative) {
                        if (!condition.test(object)) {
                            all = false;
                            break;
                        }
                    }
                    if (all) {
                        return true;
                    }
                }
                return false;
            };
            return negated ? predicate.negate() : predicate;
        }
    }

    private Group current() {
        return groups.get(groups.size() - 1);
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        Group group = current();
        if (group.pendingNot) {
            condition = condition.negate();
            group.pendingNot = false;
        }
        List<List<Predicate<Object>>> alternatives = group.alternatives;
        alternatives.get(alternatives.size() - 1).add(condition);
        return this;
    }

    public RealmQuery<E> beginGroup() {
        Group parent = current();
        boolean negated = parent.pendingNot;
        parent.pendingNot = false;
        groups.add(new Group(negated));
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("endGroup() called without a matching beginGroup()");
        }
        Group group = groups.remove(groups.size() - 1);
        List<List<Predicate<Object>>> alternatives = current().alternatives;
        alternatives.get(alternatives.size() - 1).add(group.build());
        return this;
    }

    public RealmQuery<E> or() {
        current().alternatives.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        current().pendingNot = true;
        return this;
    }

    // endregion

    // region conditions

    /** Holds when any value at the path passes the test. */
    private RealmQuery<E> any(String fieldName, Predicate<Object> test) {
        return add(object -> {
            for (Object value : RealmStore.valuesAt(object, fieldName)) {
                if (value instanceof RealmList) {
                    for (Object element : ((RealmList<?>) value).raw) {
                        if (test.test(element)) {
                            return true;
                        }
                    }
                } else if (test.test(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean same(Object value, Object expected, Case casing) {
        if (value == null || expected == null) {
            return value == expected;
        }
        if (value instanceof Number && expected instanceof Number) {
            return compareNumbers((Number) value, (Number) expected) == 0;
        }
        if (value instanceof String && expected instanceof String && casing == Case.INSENSITIVE) {
            return ((String) value).equalsIgnoreCase((String) expected);
        }
        if (value instanceof Date && expected instanceof Date) {
            return ((Date) value).getTime() == ((Date) expected).getTime();
        }
        if (value instanceof byte[] && expected instanceof byte[]) {
            return Arrays.equals((byte[]) value, (byte[]) expected);
        }
        return value.equals(expected);
    }

    static int compareNumbers(Number a, Number b) {
        if (isWhole(a) && isWhole(b)) {
            return Long.compare(a.longValue(), b.longValue());
        }
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    private static boolean isWhole(Number number) {
        return number instanceof Long || number instanceof Integer || number instanceof Short || number instanceof Byte;
    }

    private RealmQuery<E> equal(String fieldName, Object value, Case casing) {
        return any(fieldName, v -> same(v, value, casing));
    }

    private RealmQuery<E> notEqual(String fieldName, Object value, Case casing) {
        return any(fieldName, v -> !same(v, value, casing));
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equal(fieldName, value, casing);
    }

    public RealmQuery<E> equalTo(String fieldName, Byte value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, byte[] value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Short value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return equal(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return notEqual(fieldName, value, casing);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Byte value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, byte[] value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Short value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Long value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Float value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Date value) {
        return notEqual(fieldName, value, Case.SENSITIVE);
    }

    private RealmQuery<E> oneOf(String fieldName, Object[] values, Case casing) {
        Object[] copy = values == null ? new Object[0] : values.clone();
        return any(fieldName, v -> {
            for (Object value : copy) {
                if (same(v, value, casing)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, String[] values, Case casing) {
        return oneOf(fieldName, values, casing);
    }

    public RealmQuery<E> in(String fieldName, Byte[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Short[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Double[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Float[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Boolean[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> in(String fieldName, Date[] values) {
        return oneOf(fieldName, values, Case.SENSITIVE);
    }

    public RealmQuery<E> isNull(String fieldName) {
        return any(fieldName, v -> v == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(object -> {
            for (Object value : RealmStore.valuesAt(object, fieldName)) {
                if (value != null) {
                    return true;
                }
            }
            return false;
        });
    }

    private static boolean empty(Object value) {
        if (value instanceof String) {
            return ((String) value).isEmpty();
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).length == 0;
        }
        if (value instanceof Collection) {
            return ((Collection<?>) value).isEmpty();
        }
        return false;
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        return add(object -> {
            for (Object value : RealmStore.valuesAt(object, fieldName)) {
                if (empty(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(object -> {
            for (Object value : RealmStore.valuesAt(object, fieldName)) {
                if (value != null && !empty(value)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Numbers and dates in order; null never compares. */
    private static Integer order(Object value, Object bound) {
        if (value instanceof Number && bound instanceof Number) {
            return compareNumbers((Number) value, (Number) bound);
        }
        if (value instanceof Date && bound instanceof Date) {
            return Long.compare(((Date) value).getTime(), ((Date) bound).getTime());
        }
        return null;
    }

    private RealmQuery<E> compared(String fieldName, Object bound, Predicate<Integer> accept) {
        return any(fieldName, v -> {
            Integer order = order(v, bound);
            return order != null && accept.test(order);
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, int value) {
        return compared(fieldName, value, o -> o > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return compared(fieldName, value, o -> o > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return compared(fieldName, value, o -> o > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, float value) {
        return compared(fieldName, value, o -> o > 0);
    }

    public RealmQuery<E> greaterThan(String fieldName, Date value) {
        return compared(fieldName, value, o -> o > 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, int value) {
        return compared(fieldName, value, o -> o >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, long value) {
        return compared(fieldName, value, o -> o >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return compared(fieldName, value, o -> o >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, float value) {
        return compared(fieldName, value, o -> o >= 0);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Date value) {
        return compared(fieldName, value, o -> o >= 0);
    }

    public RealmQuery<E> lessThan(String fieldName, int value) {
        return compared(fieldName, value, o -> o < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return compared(fieldName, value, o -> o < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return compared(fieldName, value, o -> o < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, float value) {
        return compared(fieldName, value, o -> o < 0);
    }

    public RealmQuery<E> lessThan(String fieldName, Date value) {
        return compared(fieldName, value, o -> o < 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        return compared(fieldName, value, o -> o <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return compared(fieldName, value, o -> o <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return compared(fieldName, value, o -> o <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, float value) {
        return compared(fieldName, value, o -> o <= 0);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, Date value) {
        return compared(fieldName, value, o -> o <= 0);
    }

    private RealmQuery<E> within(String fieldName, Object from, Object to) {
        return any(fieldName, v -> {
            Integer low = order(v, from);
            Integer high = order(v, to);
            return low != null && high != null && low >= 0 && high <= 0;
        });
    }

    public RealmQuery<E> between(String fieldName, int from, int to) {
        return within(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, long from, long to) {
        return within(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return within(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, float from, float to) {
        return within(fieldName, from, to);
    }

    public RealmQuery<E> between(String fieldName, Date from, Date to) {
        return within(fieldName, from, to);
    }

    private RealmQuery<E> text(String fieldName, String value, Case casing, int kind) {
        if (value == null) {
            throw new IllegalArgumentException("Non-null value required");
        }
        boolean ignoreCase = casing == Case.INSENSITIVE;
        String needle = ignoreCase ? value.toLowerCase(Locale.ROOT) : value;
        return any(fieldName, v -> {
            if (!(v instanceof String)) {
                return false;
            }
            String text = ignoreCase ? ((String) v).toLowerCase(Locale.ROOT) : (String) v;
            switch (kind) {
                case 0:
                    return text.contains(needle);
                case 1:
                    return text.startsWith(needle);
                default:
                    return text.endsWith(needle);
            }
        });
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, 0);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, 0);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return text(fieldName, value, Case.SENSITIVE, 1);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return text(fieldName, value, casing, 1);
    }

    // endregion

    // region sort, distinct, limit

    private interface Step {
        List<Object> apply(List<Object> objects);
    }

    private static Object sortValue(Object object, String fieldName) {
        List<Object> values = RealmStore.valuesAt(object, fieldName);
        return values.isEmpty() ? null : values.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return compareNumbers((Number) a, (Number) b);
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return String.valueOf(a).compareTo(String.valueOf(b));
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames == null || sortOrders == null || fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        String[] names = fieldNames.clone();
        Sort[] orders = sortOrders.clone();
        Comparator<Object> comparator = (a, b) -> {
            for (int i = 0; i < names.length; i++) {
                int order = compareValues(sortValue(a, names[i]), sortValue(b, names[i]));
                if (order != 0) {
                    return orders[i] == Sort.DESCENDING ? -order : order;
                }
            }
            return 0;
        };
        steps.add(objects -> {
            List<Object> sorted = new ArrayList<>(objects);
            sorted.sort(comparator);
            return sorted;
        });
        return this;
    }

    public RealmQuery<E> distinct(String fieldName, String... remainingFieldNames) {
        List<String> names = new ArrayList<>();
        names.add(fieldName);
        if (remainingFieldNames != null) {
            names.addAll(Arrays.asList(remainingFieldNames));
        }
        steps.add(objects -> {
            Set<List<Object>> seen = new HashSet<>();
            List<Object> kept = new ArrayList<>();
            for (Object object : objects) {
                List<Object> key = new ArrayList<>();
                for (String name : names) {
                    Object value = sortValue(object, name);
                    key.add(value instanceof Number ? (Object) ((Number) value).doubleValue() : value);
                }
                if (seen.add(key)) {
                    kept.add(object);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 is allowed. Yours was: " + limit);
        }
        steps.add(objects -> objects.size() <= limit ? objects : new ArrayList<>(objects.subList(0, (int) limit)));
        return this;
    }

    // endregion

    // region results

    /**
     * Runs the query as it stands now.
     */
    List<E> evaluate() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Predicate<Object> condition = groups.get(0).build();
        List<Object> matching = new ArrayList<>();
        synchronized (realm.store) {
            for (Object object : source.get()) {
                if (object != null && RealmStore.isValid(object) && condition.test(object)) {
                    matching.add(object);
                }
            }
            for (Step step : steps) {
                matching = step.apply(matching);
            }
        }
        List<E> result = new ArrayList<>(matching.size());
        for (Object object : matching) {
            result.add(view.apply(object));
        }
        return result;
    }

    /** A copy of this query, so later calls on this one leave results made from it alone. */
    RealmQuery<E> freeze() {
        if (groups.size() != 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Predicate<Object> condition = groups.get(0).build();
        RealmQuery<E> copy = new RealmQuery<>(realm, source, view);
        copy.add(condition);
        copy.steps.addAll(steps);
        return copy;
    }

    RealmQuery<E> withSort(String[] fieldNames, Sort[] sortOrders) {
        RealmQuery<E> copy = freeze();
        copy.sort(fieldNames, sortOrders);
        return copy;
    }

    private void checkQueryThread() {
        if (realm instanceof Realm) {
            ((Realm) realm).checkQueryThread();
        }
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        checkQueryThread();
        return new RealmResults<>(realm, freeze());
    }

    /**
     * The in-memory store answers at once, so the results are loaded when they are given back.
     */
    public RealmResults<E> findAllAsync() {
        // Needs no Looper thread and loads at once, unlike Realm Java, whose async queries throw
        // IllegalStateException on a thread without a Looper.
        realm.checkOpen();
        return new RealmResults<>(realm, freeze());
    }

    public E findFirst() {
        realm.checkOpen();
        checkQueryThread();
        List<E> all = evaluate();
        return all.isEmpty() ? null : all.get(0);
    }

    public long count() {
        realm.checkOpen();
        return evaluate().size();
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    private List<Number> numbers(String fieldName) {
        List<Number> numbers = new ArrayList<>();
        for (E object : evaluate()) {
            Object raw = object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).object : object;
            for (Object value : RealmStore.valuesAt(raw, fieldName)) {
                if (value instanceof Number) {
                    numbers.add((Number) value);
                } else if (value != null) {
                    // Only a non-null value that is not a number throws here. A text field whose
                    // values are all null, or a query with no matches, gives null or 0 instead of
                    // the IllegalArgumentException that Realm Java raises for any non-numeric
                    // field.
                    throw new IllegalArgumentException("Field '" + fieldName + "' is not a number field.");
                }
            }
        }
        return numbers;
    }

    static Number extreme(List<Number> numbers, boolean highest) {
        Number best = null;
        for (Number number : numbers) {
            if (best == null || (highest ? compareNumbers(number, best) > 0 : compareNumbers(number, best) < 0)) {
                best = number;
            }
        }
        if (best == null) {
            return null;
        }
        if (isWhole(best)) {
            return best.longValue();
        }
        return best instanceof Float ? (Number) best.floatValue() : (Number) best.doubleValue();
    }

    static Number total(List<Number> numbers) {
        boolean whole = true;
        long longSum = 0;
        double doubleSum = 0;
        for (Number number : numbers) {
            if (isWhole(number)) {
                longSum += number.longValue();
            } else {
                whole = false;
            }
            doubleSum += number.doubleValue();
        }
        // With no numbers the sum is a Long 0 whatever the field type, where Realm Java gives a
        // Double for float and double fields.
        return whole ? (Number) longSum : (Number) doubleSum;
    }

    public Number max(String fieldName) {
        realm.checkOpen();
        return extreme(numbers(fieldName), true);
    }

    public Number min(String fieldName) {
        realm.checkOpen();
        return extreme(numbers(fieldName), false);
    }

    public Number sum(String fieldName) {
        realm.checkOpen();
        return total(numbers(fieldName));
    }

    // endregion
}
