// Stand-in for Realm Java's io.realm.RealmMigration (the real library can't be had here).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
