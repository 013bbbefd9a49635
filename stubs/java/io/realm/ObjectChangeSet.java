// Stand-in for Realm Java's io.realm.ObjectChangeSet (the real library can't be had here).
package io.realm;

import java.util.Arrays;

/**
 * What a commit changed in one object: the names of the changed fields, or that it was deleted.
 */
public class ObjectChangeSet {

    private final boolean deleted;
    private final String[] changedFields;

    ObjectChangeSet(boolean deleted, String[] changedFields) {
        this.deleted = deleted;
        this.changedFields = changedFields;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String[] getChangedFields() {
        return changedFields.clone();
    }
}
