// Stand-in for Realm Java's io.realm.FieldAttribute (the real library can't be had here).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
