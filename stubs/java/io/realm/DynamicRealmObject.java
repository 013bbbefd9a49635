// Stand-in for Realm Java's io.realm.DynamicRealmObject: a stored object read and written by field name (the real library can't be had here).
package io.realm;

import java.lang.reflect.Field;
import java.util.Date;

public class DynamicRealmObject {

    final Object object;

    DynamicRealmObject(Object object) {
        this.object = object;
    }

    private Field field(String fieldName) {
        return ModelInfo.of(object.getClass()).field(fieldName);
    }

    private Object raw(String fieldName) {
        return ModelInfo.get(field(fieldName), object);
    }

    private static Object wrap(Object value) {
        return value instanceof RealmModel ? new DynamicRealmObject(value) : value;
    }

    private static Object unwrap(Object value) {
        return value instanceof DynamicRealmObject ? ((DynamicRealmObject) value).object : value;
    }

    static Object coerce(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            return value;
        }
        Number number = (Number) value;
        if (type == long.class || type == Long.class) {
            return number.longValue();
        }
        if (type == int.class || type == Integer.class) {
            return number.intValue();
        }
        if (type == short.class || type == Short.class) {
            return number.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return number.byteValue();
        }
        if (type == double.class || type == Double.class) {
            return number.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return number.floatValue();
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        return (E) wrap(raw(fieldName));
    }

    public boolean getBoolean(String fieldName) {
        Object value = raw(fieldName);
        if (value == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is null");
        }
        return (Boolean) value;
    }

    public int getInt(String fieldName) {
        return number(fieldName).intValue();
    }

    public long getLong(String fieldName) {
        return number(fieldName).longValue();
    }

    private Number number(String fieldName) {
        Object value = raw(fieldName);
        if (value == null) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is null");
        }
        return (Number) value;
    }

    public String getString(String fieldName) {
        return (String) raw(fieldName);
    }

    /**
     * Each call builds a new list of wrapped elements that is not tied to the stored field, so
     * adding to it or removing from it changes nothing that is stored; the real library returns a
     * managed list and writes its changes through.
     */
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        RealmList<DynamicRealmObject> list = new RealmList<>();
        Object value = raw(fieldName);
        if (value instanceof RealmList) {
            for (Object element : ((RealmList<?>) value).raw) {
                list.raw.add(wrap(element));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <E> RealmList<E> getList(String fieldName, Class<E> primitiveType) {
        Object value = raw(fieldName);
        return value instanceof RealmList ? (RealmList<E>) value : new RealmList<>();
    }

    public boolean isNull(String fieldName) {
        return raw(fieldName) == null;
    }

    /**
     * No write transaction is required here, unlike the real library, which throws an
     * IllegalStateException when a managed object is changed outside one.
     */
    public void set(String fieldName, Object value) {
        Field field = field(fieldName);
        Object stored = unwrap(value);
        if (stored instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            list.store = RealmStore.storeOf(object);
            for (Object element : ((RealmList<?>) stored).raw) {
                list.raw.add(unwrap(element));
            }
            stored = list;
        }
        ModelInfo.set(field, object, coerce(stored, field.getType()));
    }

    public void setBoolean(String fieldName, boolean value) {
        set(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    public void setString(String fieldName, String value) {
        set(fieldName, value);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        set(fieldName, list);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DynamicRealmObject && ((DynamicRealmObject) other).object == object;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(object);
    }

    @Override
    public String toString() {
        return object.getClass().getSimpleName() + "[" + object + "]";
    }
}
