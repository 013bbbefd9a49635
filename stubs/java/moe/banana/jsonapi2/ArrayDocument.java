// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.ArrayDocument, a document whose primary data is a list of resources (the real library can't be had here).
package moe.banana.jsonapi2;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The document is itself the list of its primary data.
 */
public class ArrayDocument<DATA extends ResourceIdentifier> extends Document implements List<DATA> {

    private static final long serialVersionUID = 1L;

    private final ArrayList<DATA> data = new ArrayList<>();
    private transient List<DATA> view;

    public ArrayDocument() {
    }

    /**
     * The same document; the primary data is kept when the given one is an ArrayDocument.
     */
    @SuppressWarnings("unchecked")
    public ArrayDocument(Document document) {
        super(document);
        if (document instanceof ArrayDocument) {
            data.addAll(((ArrayDocument<DATA>) document).data);
        }
    }

    private List<DATA> list() {
        if (view == null) {
            view = new AbstractList<DATA>() {
                @Override
                public DATA get(int index) {
                    return data.get(index);
                }

                @Override
                public int size() {
                    return data.size();
                }

                @Override
                public DATA set(int index, DATA element) {
                    adopt(element);
                    return data.set(index, element);
                }

                @Override
                public void add(int index, DATA element) {
                    adopt(element);
                    data.add(index, element);
                }

                @Override
                public DATA remove(int index) {
                    return data.remove(index);
                }
            };
        }
        return view;
    }

    private void adopt(DATA element) {
        if (element instanceof Resource) {
            ((Resource) element).setDocument(this);
        }
    }

    @Override
    List<? extends ResourceIdentifier> primaryData() {
        return data;
    }

    @Override
    public int size() {
        return data.size();
    }

    @Override
    public boolean isEmpty() {
        return data.isEmpty();
    }

    @Override
    public boolean contains(Object o) {
        return data.contains(o);
    }

    @Override
    public java.util.Iterator<DATA> iterator() {
        return list().iterator();
    }

    @Override
    public Object[] toArray() {
        return data.toArray();
    }

    @Override
    public <T> T[] toArray(T[] a) {
        return data.toArray(a);
    }

    @Override
    public boolean add(DATA element) {
        return list().add(element);
    }

    @Override
    public boolean remove(Object o) {
        return list().remove(o);
    }

    @Override
    public boolean containsAll(java.util.Collection<?> c) {
        return data.containsAll(c);
    }

    @Override
    public boolean addAll(java.util.Collection<? extends DATA> c) {
        return list().addAll(c);
    }

    @Override
    public boolean addAll(int index, java.util.Collection<? extends DATA> c) {
        return list().addAll(index, c);
    }

    @Override
    public boolean removeAll(java.util.Collection<?> c) {
        return list().removeAll(c);
    }

    @Override
    public boolean retainAll(java.util.Collection<?> c) {
        return list().retainAll(c);
    }

    @Override
    public void clear() {
        data.clear();
    }

    @Override
    public DATA get(int index) {
        return data.get(index);
    }

    @Override
    public DATA set(int index, DATA element) {
        return list().set(index, element);
    }

    @Override
    public void add(int index, DATA element) {
        list().add(index, element);
    }

    @Override
    public DATA remove(int index) {
        return data.remove(index);
    }

    @Override
    public int indexOf(Object o) {
        return data.indexOf(o);
    }

    @Override
    public int lastIndexOf(Object o) {
        return data.lastIndexOf(o);
    }

    @Override
    public java.util.ListIterator<DATA> listIterator() {
        return list().listIterator();
    }

    @Override
    public java.util.ListIterator<DATA> listIterator(int index) {
        return list().listIterator(index);
    }

    @Override
    public List<DATA> subList(int fromIndex, int toIndex) {
        return list().subList(fromIndex, toIndex);
    }

    @Override
    public boolean equals(Object o) {
        return this == o;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    @Override
    public String toString() {
        return "ArrayDocument" + data;
    }
}
