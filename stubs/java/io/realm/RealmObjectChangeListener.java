// Stand-in for Realm Java's io.realm.RealmObjectChangeListener (the real library can't be had here).
package io.realm;

public interface RealmObjectChangeListener<T extends RealmModel> {
    void onChange(T t, ObjectChangeSet changeSet);
}
