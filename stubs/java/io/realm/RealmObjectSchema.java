// Stand-in for Realm Java's io.realm.RealmObjectSchema, for migrations (the real library can't be had here).
package io.realm;

/**
 * Schema edits of one class. The in-memory store keeps the model classes' own objects, so an
 * edit has nothing to convert; each call returns this schema so calls chain.
 */
public class RealmObjectSchema {

    private String className;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema setClassName(String className) {
        this.className = className;
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    public RealmObjectSchema renameField(String currentFieldName, String newFieldName) {
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }

    public RealmObjectSchema setEmbedded(boolean embedded) {
        return this;
    }

    public RealmObjectSchema transform(Function function) {
        return this;
    }
}
