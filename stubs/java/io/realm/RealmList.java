// Stand-in for Realm Java's io.realm.RealmList: a list field of a model class, backed by an ArrayList (the real library can't be had here).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * An unmanaged list is a plain list. The list of a stored object is managed: objects added to it
 * are stored first (updating the stored object with the same primary key).
 */
public class RealmList<E> extends AbstractList<E> {

    final ArrayList<Object> raw = new ArrayList<>();
    /** The store of the object holding this list, or null while unmanaged. */
    RealmStore store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        raw.addAll(Arrays.asList(objects));
    }

    private Object admit(E element) {
        return store != null ? store.copyInForList(element) : element;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int location) {
        return (E) raw.get(location);
    }

    @Override
    public int size() {
        return raw.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public E set(int location, E object) {
        return (E) raw.set(location, admit(object));
    }

    @Override
    public void add(int location, E object) {
        raw.add(location, admit(object));
        modCount++;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E remove(int location) {
        modCount++;
        return (E) raw.remove(location);
    }

    @Override
    public void clear() {
        modCount++;
        raw.clear();
    }
}
