// Stand-in for Realm Java's io.realm.Sort (the real library can't be had here).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
