// Stand-in for Realm Java's io.realm.BaseRealm, the common part of Realm and DynamicRealm (the real library can't be had here).
package io.realm;

import java.io.Closeable;

/**
 * An open handle on a store. Handles are counted: each open adds one, each close takes one
 * away, and the handle is closed when the count reaches zero. Closing drops the change listeners
 * registered through it.
 */
public abstract class BaseRealm implements Closeable {

    final RealmStore store;
    final RealmConfiguration configuration;
    int referenceCount = 1;
    volatile boolean closed;

    BaseRealm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return !closed && store.inTransaction(this);
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.begin(this);
    }

    public void commitTransaction() {
        checkOpen();
        checkInTransaction();
        store.commit(this);
    }

    public void cancelTransaction() {
        checkOpen();
        checkInTransaction();
        store.cancel(this);
    }

    /**
     * Every handle reads the store as it is now, so there is nothing to catch up on.
     */
    public void refresh() {
        checkOpen();
    }

    public void deleteAll() {
        checkWrite();
        store.deleteAllObjects();
    }

    public void removeAllChangeListeners() {
        store.removeListener(this, null);
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        synchronized (store) {
            referenceCount--;
            if (referenceCount > 0) {
                return;
            }
            closed = true;
            store.threadInstances.values().remove(this);
        }
        if (store.inTransaction(this)) {
            store.cancel(this);
        }
        store.removeListenersOf(this);
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkInTransaction() {
        if (!store.inTransaction(this)) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    void checkWrite() {
        checkOpen();
        checkInTransaction();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + configuration.getRealmFileName() + "]";
    }
}
