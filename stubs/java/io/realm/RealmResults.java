// Stand-in for Realm Java's io.realm.RealmResults: the live answer of a query (the real library can't be had here).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * The stored objects a query matches. The results follow the store: when the store has changed
 * since they were last read they run their query again. Iterators go over the objects as they
 * were when the iteration began, so deleting while iterating is safe.
 */
public class RealmResults<E> extends AbstractList<E> {

    private final BaseRealm realm;
    private final RealmQuery<E> query;
    private List<E> objects;
    private long readAtVersion = Long.MIN_VALUE;

    RealmResults(BaseRealm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        sync();
    }

    private List<E> sync() {
        synchronized (realm.store) {
            long version = realm.store.version;
            if (objects == null || version != readAtVersion) {
                objects = query.evaluate();
                readAtVersion = version;
            }
            return objects;
        }
    }

    List<E> evaluateForNotification() {
        return sync();
    }

    @Override
    public E get(int location) {
        return sync().get(location);
    }

    @Override
    public int size() {
        return sync().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(sync()).iterator();
    }

    @Override
    public ListIterator<E> listIterator() {
        return new ArrayList<>(sync()).listIterator();
    }

    @Override
    public ListIterator<E> listIterator(int location) {
        return new ArrayList<>(sync()).listIterator(location);
    }

    public E first() {
        List<E> now = sync();
        if (now.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return now.get(0);
    }

    public E last() {
        List<E> now = sync();
        if (now.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return now.get(now.size() - 1);
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public OrderedRealmCollectionSnapshot<E> createSnapshot() {
        return new OrderedRealmCollectionSnapshot<>(sync());
    }

    public RealmQuery<E> where() {
        realm.checkOpen();
        return RealmQuery.forCollection(realm, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        realm.checkOpen();
        return new RealmResults<>(realm, query.withSort(fieldNames, sortOrders));
    }

    public boolean deleteAllFromRealm() {
        realm.checkWrite();
        List<E> now = new ArrayList<>(sync());
        for (E object : now) {
            Object stored = object instanceof DynamicRealmObject ? ((DynamicRealmObject) object).object : object;
            if (RealmStore.isValid(stored)) {
                realm.store.delete(stored);
            }
        }
        return !now.isEmpty();
    }

    /**
     * The listener runs after each commit that changes which objects match or what they hold,
     * on this thread's Looper when it has one.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        realm.checkOpen();
        realm.store.addListener(RealmStore.KIND_RESULTS, this, listener, realm);
    }

    public void removeAllChangeListeners() {
        realm.store.removeListener(this, null);
    }
}
