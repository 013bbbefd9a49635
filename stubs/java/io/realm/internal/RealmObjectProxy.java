// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (the real library can't be had here).
package io.realm.internal;

/**
 * The real library generates subclasses of the model classes that implement this. The in-memory
 * store keeps the model classes' own objects, so nothing implements it here.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
