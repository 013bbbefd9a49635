// Stand-in for Cloud Firestore's com.google.firebase.firestore.SetOptions: set() merging into the stored document.
package com.google.firebase.firestore;

public final class SetOptions {

    private static final SetOptions MERGE = new SetOptions(true);

    final boolean merge;

    private SetOptions(boolean merge) {
        this.merge = merge;
    }

    /**
     * set() with these options changes only the fields the new data names, nested maps field by
     * field, and keeps the others.
     */
    public static SetOptions merge() {
        return MERGE;
    }
}
