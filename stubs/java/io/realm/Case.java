// Stand-in for Realm Java's io.realm.Case (the real library can't be had here).
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
