// Stand-in for Realm Java's storage core: the in-memory object store behind io.realm.Realm (one per configuration name).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the managed objects of one configuration. The stored objects are objects of the model
 * classes themselves; copyToRealm makes them from the caller's objects and copyFromRealm makes
 * detached copies of them. Structural changes run under this object's monitor; a write
 * transaction holds {@link #writeLock} from begin to commit or cancel, so writers take turns.
 */
final class RealmStore {

    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final WeakIdentityMap STATES = new WeakIdentityMap();

    /** How far change listeners look into linked objects when they compare before and after. */
    private static final int NOTIFICATION_DEPTH = 2;

    final String name;
    long schemaVersion = -1;
    final ReentrantLock writeLock = new ReentrantLock();
    volatile long version;
    BaseRealm writer;

    private final Map<Class<?>, Table> tables = new LinkedHashMap<>();
    private final Set<Object> pendingDeleted = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<ListenerEntry> listeners = new ArrayList<>();
    private List<Runnable> undo;
    final Map<Thread, Realm> threadInstances = new HashMap<>();

    private RealmStore(String name) {
        this.name = name;
    }

    static RealmStore named(String name) {
        synchronized (STORES) {
            RealmStore store = STORES.get(name);
            if (store == null) {
                store = new RealmStore(name);
                STORES.put(name, store);
            }
            return store;
        }
    }

    // region object state

    private static final class ObjectState {
        final RealmStore store;
        boolean valid = true;

        ObjectState(RealmStore store) {
            this.store = store;
        }
    }

    static boolean isManaged(Object object) {
        return object != null && STATES.get(object) != null;
    }

    static boolean isValid(Object object) {
        if (object == null) {
            return false;
        }
        ObjectState state = STATES.get(object);
        return state == null || state.valid;
    }

    /** The store that holds the object, or null for an unmanaged object. */
    static RealmStore storeOf(Object object) {
        ObjectState state = object == null ? null : STATES.get(object);
        return state == null ? null : state.store;
    }

    private boolean holds(Object object) {
        ObjectState state = STATES.get(object);
        return state != null && state.valid && state.store == this;
    }

    private void markManaged(Object object) {
        STATES.put(object, new ObjectState(this));
    }

    private void setValid(Object object, boolean valid) {
        ObjectState state = STATES.get(object);
        if (state != null) {
            state.valid = valid;
        }
    }

    // endregion

    // region tables

    private static final class Table {
        final ModelInfo info;
        final ArrayList<Object> rows = new ArrayList<>();
        final HashMap<Object, Object> byKey = new HashMap<>();

        Table(ModelInfo info) {
            this.info = info;
        }

        void add(Object object) {
            rows.add(object);
            if (info.primaryKey != null) {
                byKey.put(info.keyOf(object), object);
            }
        }

        boolean remove(Object object) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    if (info.primaryKey != null) {
                        Object key = info.keyOf(object);
                        if (byKey.get(key) == object) {
                            byKey.remove(key);
                        }
                    }
                    return true;
                }
            }
            return false;
        }
    }

    private Table table(Class<?> type) {
        Table table = tables.get(type);
        if (table == null) {
            table = new Table(ModelInfo.of(type));
            tables.put(type, table);
        }
        return table;
    }

    synchronized List<Object> rows(Class<?> type) {
        sweepDeleted();
        Table table = tables.get(type);
        return table == null ? new ArrayList<>() : new ArrayList<>(table.rows);
    }

    synchronized Class<?> classNamed(String simpleName) {
        for (Class<?> type : tables.keySet()) {
            if (type.getSimpleName().equals(simpleName)) {
                return type;
            }
        }
        return null;
    }

    synchronized Set<Class<?>> classes() {
        return new LinkedHashSet<>(tables.keySet());
    }

    synchronized boolean isEmpty() {
        for (Table table : tables.values()) {
            if (!table.rows.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    synchronized Object findByKey(Class<?> type, Object key) {
        Table table = tables.get(type);
        return table == null ? null : table.byKey.get(ModelInfo.normalizeKey(key));
    }

    // endregion

    // region writing

    private void record(Runnable step) {
        if (undo != null) {
            undo.add(step);
        }
    }

    /**
     * Stores an object graph. Objects this store already holds are returned as they are; an
     * object whose primary key is stored already updates the stored one in place when
     * {@code update} is set (and is refused otherwise); every other object gets a new stored copy.
     */
    synchronized Object copyIn(Object source, boolean update, IdentityHashMap<Object, Object> seen) {
        if (source == null) {
            return null;
        }
        if (holds(source)) {
            return source;
        }
        Object done = seen.get(source);
        if (done != null) {
            return done;
        }
        ModelInfo info = ModelInfo.of(source.getClass());
        if (!info.embedded && info.primaryKey != null) {
            Table table = table(info.type);
            Object key = info.keyOf(source);
            Object existing = table.byKey.get(key);
            if (existing != null) {
                if (!update) {
                    throw new IllegalArgumentException("Primary key value already exists: " + key + " in " + info.type.getSimpleName());
                }
                seen.put(source, existing);
                writeFields(info, source, existing, update, seen, true);
                version++;
                return existing;
            }
        }
        Object target = info.newInstance();
        seen.put(source, target);
        markManaged(target);
        writeFields(info, source, target, update, seen, false);
        if (!info.embedded) {
            Table table = table(info.type);
            table.add(target);
            record(() -> {
                table.remove(target);
                setValid(target, false);
            });
        }
        version++;
        return target;
    }

    private void writeFields(ModelInfo info, Object source, Object target, boolean update,
                             IdentityHashMap<Object, Object> seen, boolean existing) {
        for (Field field : info.fields) {
            if (existing && field == info.primaryKey) {
                continue;
            }
            Object value = ModelInfo.get(field, source);
            Object old = ModelInfo.get(field, target);
            if (existing && old instanceof RealmList && ((RealmList<?>) old).store == this) {
                // a stored list is refilled in place, so views of it stay current
                @SuppressWarnings("unchecked")
                RealmList<Object> list = (RealmList<Object>) old;
                List<Object> before = new ArrayList<>(list.raw);
                List<Object> elements = value instanceof Iterable ? snapshot((Iterable<?>) value) : new ArrayList<>();
                List<Object> converted = new ArrayList<>();
                for (Object element : elements) {
                    converted.add(convertIn(element, update, seen));
                }
                list.raw.clear();
                list.raw.addAll(converted);
                for (Object element : before) {
                    if (!containsIdentity(converted, element)) {
                        dropEmbedded(element);
                    }
                }
                record(() -> {
                    list.raw.clear();
                    list.raw.addAll(before);
                });
                continue;
            }
            Object converted = convertIn(value, update, seen);
            ModelInfo.set(field, target, converted);
            if (existing) {
                if (old != converted) {
                    dropEmbedded(old);
                }
                record(() -> ModelInfo.set(field, target, old));
            }
        }
    }

    private static List<Object> snapshot(Iterable<?> iterable) {
        List<Object> list = new ArrayList<>();
        for (Object element : iterable) {
            list.add(element);
        }
        return list;
    }

    private static boolean containsIdentity(List<Object> list, Object object) {
        for (Object element : list) {
            if (element == object) {
                return true;
            }
        }
        return false;
    }

    private Object convertIn(Object value, boolean update, IdentityHashMap<Object, Object> seen) {
        if (value instanceof RealmModel) {
            return copyIn(value, update, seen);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.store = this;
            for (Object element : snapshot((RealmList<?>) value)) {
                list.raw.add(convertIn(element, update, seen));
            }
            return list;
        }
        return copyValue(value);
    }

    static Object copyValue(Object value) {
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        return value;
    }

    /** An embedded object that loses its parent is gone. */
    private void dropEmbedded(Object old) {
        if (old instanceof RealmModel && holds(old) && ModelInfo.of(old.getClass()).embedded) {
            invalidateTree(old);
        } else if (old instanceof RealmList) {
            for (Object element : ((RealmList<?>) old).raw) {
                dropEmbedded(element);
            }
        }
    }

    /** Marks an object gone, with the embedded objects it holds. */
    private void invalidateTree(Object object) {
        setValid(object, false);
        record(() -> setValid(object, true));
        pendingDeleted.add(object);
        for (Field field : ModelInfo.of(object.getClass()).fields) {
            Object value = ModelInfo.get(field, object);
            if (value instanceof RealmModel || value instanceof RealmList) {
                dropEmbedded(value);
            }
        }
    }

    /** Adds an element to a stored list: an unmanaged object is stored first. */
    synchronized Object copyInForList(Object element) {
        if (element instanceof RealmModel && !holds(element)) {
            return copyIn(element, true, new IdentityHashMap<>());
        }
        return copyValue(element);
    }

    synchronized void delete(Object object) {
        if (!holds(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        ModelInfo info = ModelInfo.of(object.getClass());
        if (!info.embedded) {
            Table table = tables.get(info.type);
            if (table != null && table.remove(object)) {
                record(() -> table.add(object));
            }
        }
        invalidateTree(object);
        version++;
    }

    synchronized void deleteClass(Class<?> type) {
        Table table = tables.get(type);
        if (table == null || table.rows.isEmpty()) {
            return;
        }
        List<Object> rows = new ArrayList<>(table.rows);
        table.rows.clear();
        table.byKey.clear();
        record(() -> {
            for (Object row : rows) {
                table.add(row);
            }
        });
        for (Object row : rows) {
            invalidateTree(row);
        }
        version++;
    }

    synchronized void deleteAllObjects() {
        for (Class<?> type : new ArrayList<>(tables.keySet())) {
            deleteClass(type);
        }
    }

    /**
     * Links to deleted objects become null and lists drop them, as when the rows behind them are
     * gone.
     */
    synchronized void sweepDeleted() {
        if (pendingDeleted.isEmpty()) {
            return;
        }
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Table table : tables.values()) {
            for (Object row : table.rows) {
                sweep(row, visited);
            }
        }
        pendingDeleted.clear();
    }

    private void sweep(Object object, Set<Object> visited) {
        if (!visited.add(object)) {
            return;
        }
        for (Field field : ModelInfo.of(object.getClass()).fields) {
            Object value = ModelInfo.get(field, object);
            if (value instanceof RealmModel) {
                if (pendingDeleted.contains(value)) {
                    ModelInfo.set(field, object, null);
                    record(() -> ModelInfo.set(field, object, value));
                } else if (ModelInfo.of(value.getClass()).embedded) {
                    sweep(value, visited);
                }
            } else if (value instanceof RealmList) {
                RealmList<?> list = (RealmList<?>) value;
                List<Object> before = null;
                for (Iterator<Object> it = list.raw.iterator(); it.hasNext(); ) {
                    Object element = it.next();
                    if (element != null && pendingDeleted.contains(element)) {
                        if (before == null) {
                            before = new ArrayList<>(list.raw);
                        }
                        it.remove();
                    } else if (element instanceof RealmModel && ModelInfo.of(element.getClass()).embedded) {
                        sweep(element, visited);
                    }
                }
                if (before != null) {
                    List<Object> restore = before;
                    record(() -> {
                        list.raw.clear();
                        list.raw.addAll(restore);
                    });
                }
            }
        }
    }

    synchronized void wipe() {
        for (Table table : tables.values()) {
            for (Object row : table.rows) {
                invalidateTree(row);
            }
        }
        tables.clear();
        pendingDeleted.clear();
        version++;
    }

    // endregion

    // region reading

    /**
     * Makes a detached copy of a stored object graph down to {@code depth} levels of links.
     */
    static Object copyOut(Object object, int depth, IdentityHashMap<Object, Object> seen) {
        if (object == null) {
            return null;
        }
        Object done = seen.get(object);
        if (done != null) {
            return done;
        }
        ModelInfo info = ModelInfo.of(object.getClass());
        Object copy = info.newInstance();
        seen.put(object, copy);
        for (Field field : info.fields) {
            Object value = ModelInfo.get(field, object);
            if (value instanceof RealmModel) {
                ModelInfo.set(field, copy, depth > 0 ? copyOut(value, depth - 1, seen) : null);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                if (depth > 0) {
                    for (Object element : ((RealmList<?>) value).raw) {
                        list.raw.add(element instanceof RealmModel ? copyOut(element, depth - 1, seen) : copyValue(element));
                    }
                }
                ModelInfo.set(field, copy, list);
            } else {
                ModelInfo.set(field, copy, copyValue(value));
            }
        }
        return copy;
    }

    /**
     * The values at a field path. Links are followed and lists are opened along the way; a
     * list at the end of the path is given as it is.
     */
    static List<Object> valuesAt(Object object, String path) {
        List<Object> current = new ArrayList<>();
        current.add(object);
        String[] parts = path.split("\\.");
        for (int i = 0; i < parts.length; i++) {
            List<Object> next = new ArrayList<>();
            for (Object holder : current) {
                if (holder == null) {
                    next.add(null);
                    continue;
                }
                Object value = ModelInfo.get(ModelInfo.of(holder.getClass()).field(parts[i]), holder);
                if (i < parts.length - 1 && value instanceof RealmList) {
                    next.addAll(((RealmList<?>) value).raw);
                } else {
                    next.add(value);
                }
            }
            current = next;
        }
        return current;
    }

    // endregion

    // region transactions

    void begin(BaseRealm realm) {
        writeLock.lock();
        synchronized (this) {
            writer = realm;
            undo = new ArrayList<>();
        }
    }

    void commit(BaseRealm realm) {
        List<Runnable> deliveries;
        try {
            synchronized (this) {
                sweepDeleted();
                version++;
                undo = null;
                writer = null;
                deliveries = collectNotifications();
            }
        } finally {
            writeLock.unlock();
        }
        for (Runnable delivery : deliveries) {
            delivery.run();
        }
    }

    void cancel(BaseRealm realm) {
        try {
            synchronized (this) {
                List<Runnable> steps = undo;
                undo = null;
                if (steps != null) {
                    for (int i = steps.size() - 1; i >= 0; i--) {
                        steps.get(i).run();
                    }
                }
                pendingDeleted.clear();
                version++;
                writer = null;
            }
        } finally {
            writeLock.unlock();
        }
    }

    boolean inTransaction(BaseRealm realm) {
        return writer == realm && writeLock.isHeldByCurrentThread();
    }

    // endregion

    // region change listeners

    static final int KIND_RESULTS = 1;
    static final int KIND_OBJECT = 2;

    private static final class ListenerEntry {
        final int kind;
        final Object target;
        final Object listener;
        final BaseRealm owner;
        final Handler handler;
        Object fingerprint;
        volatile boolean active = true;

        ListenerEntry(int kind, Object target, Object listener, BaseRealm owner) {
            this.kind = kind;
            this.target = target;
            this.listener = listener;
            this.owner = owner;
            Looper looper = Looper.myLooper();
            // Without a Looper, the entry keeps no handler, and its deliveries run on the
            // committing thread right after the write lock is released; Realm Java instead refuses
            // to register a change listener on a thread that has no Looper and throws
            // IllegalStateException.
            this.handler = looper != null ? new Handler(looper) : null;
        }
    }

    synchronized void addListener(int kind, Object target, Object listener, BaseRealm owner) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        for (ListenerEntry entry : listeners) {
            if (entry.target == target && entry.listener == listener) {
                return;
            }
        }
        ListenerEntry entry = new ListenerEntry(kind, target, listener, owner);
        entry.fingerprint = fingerprintOf(entry);
        listeners.add(entry);
    }

    synchronized void removeListener(Object target, Object listener) {
        for (Iterator<ListenerEntry> it = listeners.iterator(); it.hasNext(); ) {
            ListenerEntry entry = it.next();
            if (entry.target == target && (listener == null || entry.listener == listener)) {
                entry.active = false;
                it.remove();
            }
        }
    }

    synchronized void removeListenersOf(BaseRealm owner) {
        for (Iterator<ListenerEntry> it = listeners.iterator(); it.hasNext(); ) {
            ListenerEntry entry = it.next();
            if (entry.owner == owner) {
                entry.active = false;
                it.remove();
            }
        }
    }

    private Object fingerprintOf(ListenerEntry entry) {
        switch (entry.kind) {
            case KIND_RESULTS: {
                List<Object> out = new ArrayList<>();
                for (Object element : ((RealmResults<?>) entry.target).evaluateForNotification()) {
                    fingerprint(element, NOTIFICATION_DEPTH, out, Collections.newSetFromMap(new IdentityHashMap<>()));
                }
                return out;
            }
            case KIND_OBJECT:
                return fieldFingerprints(entry.target);
            default:
                return null;
        }
    }

    private static Map<String, List<Object>> fieldFingerprints(Object object) {
        Map<String, List<Object>> fields = new LinkedHashMap<>();
        for (Field field : ModelInfo.of(object.getClass()).fields) {
            List<Object> out = new ArrayList<>();
            Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
            visited.add(object);
            fingerprint(ModelInfo.get(field, object), NOTIFICATION_DEPTH - 1, out, visited);
            fields.put(field.getName(), out);
        }
        return fields;
    }

    private static final class Identity {
        final Object object;

        Identity(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Identity && ((Identity) other).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }

    private static void fingerprint(Object value, int depth, List<Object> out, Set<Object> visited) {
        if (value instanceof RealmModel) {
            out.add(new Identity(value));
            if (depth >= 0 && visited.add(value)) {
                for (Field field : ModelInfo.of(value.getClass()).fields) {
                    fingerprint(ModelInfo.get(field, value), depth - 1, out, visited);
                }
            }
        } else if (value instanceof RealmList) {
            List<Object> raw = ((RealmList<?>) value).raw;
            out.add("list:" + raw.size());
            for (Object element : raw) {
                fingerprint(element, depth, out, visited);
            }
        } else if (value instanceof Date) {
            out.add(((Date) value).getTime());
        } else if (value instanceof byte[]) {
            out.add(ByteBuffer.wrap(((byte[]) value).clone()));
        } else {
            out.add(value);
        }
    }

    /** Runs under the monitor at commit; gives the deliveries to run once the lock is free. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<Runnable> collectNotifications() {
        List<Runnable> deliveries = new ArrayList<>();
        for (ListenerEntry entry : new ArrayList<>(listeners)) {
            Runnable call;
            switch (entry.kind) {
                case KIND_RESULTS: {
                    Object now = fingerprintOf(entry);
                    if (now.equals(entry.fingerprint)) {
                        continue;
                    }
                    entry.fingerprint = now;
                    call = () -> ((RealmChangeListener) entry.listener).onChange(entry.target);
                    break;
                }
                default: {
                    ObjectChangeSet changeSet;
                    if (!isValid(entry.target)) {
                        changeSet = new ObjectChangeSet(true, new String[0]);
                        listeners.remove(entry);
                    } else {
                        Map<String, List<Object>> now = fieldFingerprints(entry.target);
                        Map<String, List<Object>> before = (Map<String, List<Object>>) entry.fingerprint;
                        List<String> changed = new ArrayList<>();
                        for (Map.Entry<String, List<Object>> field : now.entrySet()) {
                            if (before == null || !field.getValue().equals(before.get(field.getKey()))) {
                                changed.add(field.getKey());
                            }
                        }
                        if (changed.isEmpty()) {
                            continue;
                        }
                        entry.fingerprint = now;
                        changeSet = new ObjectChangeSet(false, changed.toArray(new String[0]));
                    }
                    if (entry.listener instanceof RealmObjectChangeListener) {
                        call = () -> ((RealmObjectChangeListener) entry.listener).onChange((RealmModel) entry.target, changeSet);
                    } else {
                        call = () -> ((RealmChangeListener) entry.listener).onChange(entry.target);
                    }
                    break;
                }
            }
            Runnable delivery = () -> {
                if (entry.active) {
                    call.run();
                }
            };
            if (entry.handler != null) {
                deliveries.add(() -> entry.handler.post(delivery));
            } else {
                deliveries.add(delivery);
            }
        }
        return deliveries;
    }

    // endregion

    /** Object to state, holding the objects weakly and comparing them by identity. */
    private static final class WeakIdentityMap {
        private final HashMap<Ref, ObjectState> map = new HashMap<>();
        private final ReferenceQueue<Object> queue = new ReferenceQueue<>();

        private static final class Ref extends WeakReference<Object> {
            private final int hash;

            Ref(Object referent, ReferenceQueue<Object> queue) {
                super(referent, queue);
                hash = System.identityHashCode(referent);
            }

            @Override
            public int hashCode() {
                return hash;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof Ref)) {
                    return false;
                }
                Object referent = get();
                return referent != null && referent == ((Ref) other).get();
            }
        }

        synchronized ObjectState get(Object key) {
            purge();
            return map.get(new Ref(key, null));
        }

        synchronized void put(Object key, ObjectState state) {
            purge();
            map.put(new Ref(key, queue), state);
        }

        private void purge() {
            Reference<?> reference;
            while ((reference = queue.poll()) != null) {
                map.remove(reference);
            }
        }
    }
}
