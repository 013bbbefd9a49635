// Stand-in for Realm Java's io.realm.RealmSchema, for migrations (the real library can't be had here).
package io.realm;

/**
 * The classes of an in-memory store are the model classes themselves, so there is no stored
 * layout to change: schema edits are accepted and chain, and leave the objects as they are.
 */
public class RealmSchema {

    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * The schema of a class the store holds objects of, or null.
     */
    public RealmObjectSchema get(String className) {
        return store.classNamed(className) != null ? new RealmObjectSchema(className) : null;
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(className);
    }

    public void remove(String className) {
    }

}
