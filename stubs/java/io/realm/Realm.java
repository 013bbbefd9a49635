// Stand-in for Realm Java's io.realm.Realm, over an in-memory object store (the real library can't be had here).
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * A handle on the store of a configuration. Like the real library, one handle is shared per
 * thread and configuration and counted: getInstance on a thread that has one open gives the same
 * handle, and it closes when every open has been closed. Unlike the real library, all threads
 * see the same stored objects.
 */
public class Realm extends BaseRealm {

    private static final Object LOCK = new Object();
    private static File filesDirectory;
    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;

    private static final ExecutorService ASYNC = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "RealmAsyncTransaction");
        thread.setDaemon(true);
        return thread;
    });

    Realm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
    }

    public static void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        synchronized (LOCK) {
            if (!initialized) {
                Context application = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                filesDirectory = application.getFilesDir();
                defaultConfiguration = new RealmConfiguration.Builder().build();
                initialized = true;
            }
        }
    }

    static File filesDirectory() {
        synchronized (LOCK) {
            return filesDirectory;
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (LOCK) {
            defaultConfiguration = configuration;
        }
    }

    static RealmConfiguration getDefaultConfiguration() {
        synchronized (LOCK) {
            return defaultConfiguration;
        }
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmStore store = open(configuration);
        Thread thread = Thread.currentThread();
        synchronized (store) {
            store.threadInstances.keySet().removeIf(owner -> !owner.isAlive());
            // Handles are kept per thread, but no method checks which thread calls it; the real
            // library throws when a handle is used from a thread other than the one that opened
            // it.
            Realm realm = store.threadInstances.get(thread);
            if (realm != null && !realm.closed) {
                realm.referenceCount++;
                return realm;
            }
            realm = new Realm(store, configuration);
            store.threadInstances.put(thread, realm);
            return realm;
        }
    }

    /**
     * Finds the store of the configuration and brings its schema version to the configuration's:
     * by deleting its objects when the configuration allows that, else through the migration.
     */
    private static RealmStore open(RealmConfiguration configuration) {
        RealmStore store = RealmStore.named(configuration.getRealmFileName());
        long oldVersion;
        long newVersion = configuration.getSchemaVersion();
        synchronized (store) {
            oldVersion = store.schemaVersion;
            // Only the version numbers are compared; the real library also checks the model
            // classes against the stored schema and can demand a migration at an unchanged
            // version.
            if (oldVersion < 0 || oldVersion == newVersion) {
                store.schemaVersion = newVersion;
                return store;
            }
            if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                store.wipe();
                store.schemaVersion = newVersion;
                return store;
            }
            if (newVersion < oldVersion) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.", newVersion, oldVersion));
            }
            if (configuration.getMigration() == null) {
                throw new io.realm.exceptions.RealmMigrationNeededException(configuration.getPath(),
                        "Migration is required due to the following errors:\n- Schema version changed from " + oldVersion + " to " + newVersion + ".");
            }
        }
        DynamicRealm dynamicRealm = new DynamicRealm(store, configuration);
        try {
            dynamicRealm.beginTransaction();
            try {
                configuration.getMigration().migrate(dynamicRealm, oldVersion, newVersion);
                synchronized (store) {
                    store.schemaVersion = newVersion;
                }
                dynamicRealm.commitTransaction();
            } catch (RuntimeException e) {
                if (dynamicRealm.isInTransaction()) {
                    dynamicRealm.cancelTransaction();
                }
                throw e;
            }
        } finally {
            dynamicRealm.close();
        }
        return store;
    }

    // region queries

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        checkQueryThread();
        return RealmQuery.forClass(this, clazz);
    }

    void checkQueryThread() {
        if (!configuration.isAllowQueriesOnUiThread() && onUiThread()) {
            throw new IllegalStateException("Queries on the UI thread have been disabled. They can be enabled by setting 'RealmConfiguration.Builder.allowQueriesOnUiThread(true)'.");
        }
    }

    private static boolean onUiThread() {
        Looper main = Looper.getMainLooper();
        return main != null && main.getThread() == Thread.currentThread();
    }

    // endregion

    // region transactions

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        checkOpen();
        if (!configuration.isAllowWritesOnUiThread() && onUiThread()) {
            throw new IllegalStateException("Running transactions on the UI thread has been disabled. It can be enabled by setting 'RealmConfiguration.Builder.allowWritesOnUiThread(true)'.");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction) {
        return executeTransactionAsync(transaction, null, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        if (onSuccess == null) {
            throw new IllegalArgumentException("onSuccess callback can't be null");
        }
        return executeTransactionAsync(transaction, onSuccess, null);
    }

    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnError onError) {
        if (onError == null) {
            throw new IllegalArgumentException("onError callback can't be null");
        }
        return executeTransactionAsync(transaction, null, onError);
    }

    /**
     * Runs the transaction on a background thread with its own handle. The callbacks run on this
     * thread's Looper when it has one, else on the background thread once the transaction is
     * over.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        RealmConfiguration asyncConfiguration = configuration;
        Looper looper = Looper.myLooper();
        // Without a Looper the callbacks run on the background thread; the real library instead
        // throws an IllegalStateException when a callback is given on a thread that can't deliver
        // it.
        Handler handler = looper != null ? new Handler(looper) : null;
        Future<?> future = ASYNC.submit(() -> {
            Throwable failure = null;
            Realm background = Realm.getInstance(asyncConfiguration);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                background.close();
            }
            Runnable callback;
            if (failure == null) {
                callback = onSuccess == null ? null : onSuccess::onSuccess;
            } else {
                Throwable error = failure;
                callback = onError == null ? null : () -> onError.onError(error);
            }
            if (callback != null) {
                if (handler != null) {
                    handler.post(callback);
                } else {
                    callback.run();
                }
            }
        });
        return new RealmAsyncTask() {
            private volatile boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
                future.cancel(false);
            }

            @Override
            public boolean isCancelled() {
                return cancelled;
            }
        };
    }

    // endregion

    // region writing

    public <E extends RealmModel> E copyToRealm(E object) {
        checkWrite();
        checkNotNull(object);
        return copyIn(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkWrite();
        checkNotNull(object);
        return copyIn(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        checkWrite();
        List<E> result = new ArrayList<>();
        if (objects != null) {
            for (E object : objects) {
                checkNotNull(object);
                result.add(copyIn(object, true));
            }
        }
        return result;
    }

    public void insert(RealmModel object) {
        copyToRealm(object);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWrite();
        store.deleteClass(clazz);
    }

    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, boolean update) {
        if (ModelInfo.of(object.getClass()).embedded) {
            throw new IllegalArgumentException("Embedded objects can only be stored through their parent object: " + object.getClass().getSimpleName());
        }
        return (E) store.copyIn(object, update, new IdentityHashMap<>());
    }

    private static void checkNotNull(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
    }

    // endregion

    // region reading

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        checkStored(object);
        return (E) RealmStore.copyOut(object, Integer.MAX_VALUE, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkOpen();
        List<E> result = new ArrayList<>();
        if (objects == null) {
            return result;
        }
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        for (E object : objects) {
            checkStored(object);
            result.add((E) RealmStore.copyOut(object, Integer.MAX_VALUE, seen));
        }
        return result;
    }

    private static void checkStored(Object object) {
        if (!RealmStore.isManaged(object) || !RealmStore.isValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    // endregion
}
