// Stand-in for Realm Java's io.realm.OrderedRealmCollectionSnapshot: results frozen as they were when taken.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/** The objects results held when the snapshot was taken; later commits don't change which they are. */
public class OrderedRealmCollectionSnapshot<E> extends ArrayList<E> {

    OrderedRealmCollectionSnapshot(Collection<E> objects) {
        super(objects);
    }
}
