// Stand-in for Realm Java's io.realm.RealmObject: base class and static helpers for model objects (the real library can't be had here).
package io.realm;

public abstract class RealmObject implements RealmModel {

    // region for subclasses

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmObjectChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        addChangeListener((E) this, listener);
    }

    public final void removeAllChangeListeners() {
        removeAllChangeListeners(this);
    }

    // endregion

    // region static helpers

    /**
     * True for objects the store holds (or held, until they were deleted).
     */
    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.isManaged(object);
    }

    /**
     * An unmanaged object is always valid; a stored object until it is deleted.
     */
    public static <E extends RealmModel> boolean isValid(E object) {
        return RealmStore.isValid(object);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = storeOf(object);
        if (!RealmStore.isValid(object)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        if (store.writer == null || !store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        store.delete(object);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmObjectChangeListener<E> listener) {
        RealmStore store = storeOf(object);
        store.addListener(RealmStore.KIND_OBJECT, object, listener, openHandle(store));
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        RealmStore store = storeOf(object);
        store.addListener(RealmStore.KIND_OBJECT, object, listener, openHandle(store));
    }

    public static <E extends RealmModel> void removeAllChangeListeners(E object) {
        RealmStore store = storeOf(object);
        store.removeListener(object, null);
    }

    private static RealmStore storeOf(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Object should not be null");
        }
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Cannot use this method on an unmanaged object.");
        }
        return store;
    }

    /** The handle this thread has open on the store: listeners go when it closes. */
    private static BaseRealm openHandle(RealmStore store) {
        synchronized (store) {
            return store.threadInstances.get(Thread.currentThread());
        }
    }

    // endregion
}
