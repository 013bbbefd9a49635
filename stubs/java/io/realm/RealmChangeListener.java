// Stand-in for Realm Java's io.realm.RealmChangeListener (the real library can't be had here).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
