// Stand-in for Realm Java's io.realm.RealmModel (the real library can't be had here).
package io.realm;

/**
 * Marks a class whose objects the in-memory store keeps.
 */
public interface RealmModel {
}
