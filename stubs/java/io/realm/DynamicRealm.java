// Stand-in for Realm Java's io.realm.DynamicRealm: the store addressed by class and field names (the real library can't be had here).
package io.realm;

/**
 * A handle that reaches the stored objects by class name (the model class's simple name), as a
 * migration sees them.
 */
public class DynamicRealm extends BaseRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        super(store, configuration);
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        checkOpen();
        return RealmQuery.forDynamic(this, className);
    }

    /**
     * Stores a new object of the named class with the given primary key.
     */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        checkWrite();
        Class<?> type = store.classNamed(className);
        if (type == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        }
        ModelInfo info = ModelInfo.of(type);
        if (info.primaryKey == null) {
            throw new IllegalArgumentException(className + " does not have a primary key.");
        }
        if (store.findByKey(type, primaryKeyValue) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue + " in " + className);
        }
        Object object = info.newInstance();
        for (java.lang.reflect.Field field : info.fields) {
            Object value = ModelInfo.get(field, object);
            if (value instanceof RealmModel) {
                ModelInfo.set(field, object, null);
            } else if (value instanceof RealmList) {
                ModelInfo.set(field, object, new RealmList<>());
            }
        }
        ModelInfo.set(info.primaryKey, object, DynamicRealmObject.coerce(primaryKeyValue, info.primaryKey.getType()));
        return new DynamicRealmObject(store.copyIn(object, false, new java.util.IdentityHashMap<>()));
    }

    /**
     * Deletes every stored object of the named class.
     */
    public void delete(String className) {
        checkWrite();
        Class<?> type = store.classNamed(className);
        if (type != null) {
            store.deleteClass(type);
        }
    }
}
