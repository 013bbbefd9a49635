// Stand-in for moshi-jsonapi's moe.banana.jsonapi2.ResourceAdapterFactory: Moshi adapters for JSON:API documents and resources (the real library can't be had here).
package moe.banana.jsonapi2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Metadata;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlin.reflect.KFunction;
import kotlin.reflect.KParameter;
import kotlin.reflect.KProperty1;
import kotlin.reflect.full.KClasses;
import kotlin.reflect.jvm.ReflectJvmMapping;

/**
 * Gives Moshi the adapters for {@link Document} and its kinds, {@link Resource} (choosing the
 * registered class by the resource's "type"), the registered resource classes, {@link HasOne},
 * {@link HasMany}, {@link ResourceIdentifier}, {@link Error} and {@link JsonBuffer}.
 */
public final class ResourceAdapterFactory implements JsonAdapter.Factory {

    private final Map<String, Class<? extends Resource>> typeMap;

    private ResourceAdapterFactory(Map<String, Class<? extends Resource>> typeMap) {
        this.typeMap = typeMap;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final Map<String, Class<? extends Resource>> typeMap = new LinkedHashMap<>();

        private Builder() {
        }

        @SafeVarargs
        public final Builder add(Class<? extends Resource>... resources) {
            for (Class<? extends Resource> resource : resources) {
                JsonApi jsonApi = resource.getAnnotation(JsonApi.class);
                if (jsonApi == null) {
                    throw new IllegalArgumentException("Resource class " + resource.getName() + " is not annotated with @JsonApi");
                }
                typeMap.put(jsonApi.type(), resource);
            }
            return this;
        }

        public ResourceAdapterFactory build() {
            return new ResourceAdapterFactory(new LinkedHashMap<>(typeMap));
        }
    }

    @Override
    public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
        if (!annotations.isEmpty()) {
            return null;
        }
        Class<?> rawType = Types.getRawType(type);
        if (rawType == JsonBuffer.class) {
            return new JsonBufferAdapter().nullSafe();
        }
        if (rawType == Error.class) {
            return new ErrorAdapter().nullSafe();
        }
        if (rawType == HasOne.class) {
            return new HasOneAdapter().nullSafe();
        }
        if (rawType == HasMany.class) {
            return new HasManyAdapter().nullSafe();
        }
        if (rawType == ResourceIdentifier.class) {
            return new IdentifierAdapter().nullSafe();
        }
        if (Document.class.isAssignableFrom(rawType)) {
            return new DocumentAdapter(rawType, moshi).nullSafe();
        }
        if (rawType == Resource.class) {
            return new PolymorphicResourceAdapter(moshi).nullSafe();
        }
        if (Resource.class.isAssignableFrom(rawType)) {
            return new TypedResourceAdapter<>(rawType.asSubclass(Resource.class), moshi).nullSafe();
        }
        return null;
    }

    // region raw pieces

    static JsonBuffer<Object> readBuffer(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return new JsonBuffer<>(reader.nextSource().readByteArray());
    }

    static void writeBuffer(JsonWriter writer, JsonBuffer<?> buffer) throws IOException {
        writer.value(new okio.Buffer().write(buffer.bytes()));
    }

    private static final class JsonBufferAdapter extends JsonAdapter<JsonBuffer<Object>> {
        @Override
        public JsonBuffer<Object> fromJson(JsonReader reader) throws IOException {
            return readBuffer(reader);
        }

        @Override
        public void toJson(JsonWriter writer, JsonBuffer<Object> value) throws IOException {
            writeBuffer(writer, value);
        }
    }

    private static String nextStringOrNull(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull();
        }
        return reader.nextString();
    }

    private static final class ErrorAdapter extends JsonAdapter<Error> {
        @Override
        public Error fromJson(JsonReader reader) throws IOException {
            Error error = new Error();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "id":
                        error.setId(nextStringOrNull(reader));
                        break;
                    case "status":
                        error.setStatus(nextStringOrNull(reader));
                        break;
                    case "code":
                        error.setCode(nextStringOrNull(reader));
                        break;
                    case "title":
                        error.setTitle(nextStringOrNull(reader));
                        break;
                    case "detail":
                        error.setDetail(nextStringOrNull(reader));
                        break;
                    case "source":
                        error.setSource(readBuffer(reader));
                        break;
                    case "links":
                        error.setLinks(readBuffer(reader));
                        break;
                    case "meta":
                        error.setMeta(readBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return error;
        }

        @Override
        public void toJson(JsonWriter writer, Error error) throws IOException {
            writer.beginObject();
            writeString(writer, "id", error.getId());
            writeString(writer, "status", error.getStatus());
            writeString(writer, "code", error.getCode());
            writeString(writer, "title", error.getTitle());
            writeString(writer, "detail", error.getDetail());
            writeBufferMember(writer, "source", error.getSource());
            writeBufferMember(writer, "links", error.getLinks());
            writeBufferMember(writer, "meta", error.getMeta());
            writer.endObject();
        }
    }

    private static void writeString(JsonWriter writer, String name, String value) throws IOException {
        if (value != null) {
            writer.name(name).value(value);
        }
    }

    private static void writeBufferMember(JsonWriter writer, String name, JsonBuffer<?> value) throws IOException {
        if (value != null) {
            writer.name(name);
            writeBuffer(writer, value);
        }
    }

    static ResourceIdentifier readIdentifier(JsonReader reader) throws IOException {
        String type = null;
        String id = null;
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "type":
                    type = nextStringOrNull(reader);
                    break;
                case "id":
                    id = nextStringOrNull(reader);
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return new ResourceIdentifier(type, id);
    }

    static void writeIdentifier(JsonWriter writer, ResourceIdentifier identifier) throws IOException {
        writer.beginObject();
        writer.name("type").value(identifier.getType());
        writer.name("id").value(identifier.getId());
        writer.endObject();
    }

    private static final class IdentifierAdapter extends JsonAdapter<ResourceIdentifier> {
        @Override
        public ResourceIdentifier fromJson(JsonReader reader) throws IOException {
            return readIdentifier(reader);
        }

        @Override
        public void toJson(JsonWriter writer, ResourceIdentifier value) throws IOException {
            writeIdentifier(writer, value);
        }
    }

    private static final class HasOneAdapter extends JsonAdapter<HasOne<?>> {
        @Override
        public HasOne<?> fromJson(JsonReader reader) throws IOException {
            HasOne<Resource> relationship = new HasOne<>();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                        } else {
                            relationship.set(readIdentifier(reader));
                        }
                        break;
                    case "links":
                        relationship.setLinks(readBuffer(reader));
                        break;
                    case "meta":
                        relationship.setMeta(readBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return relationship;
        }

        @Override
        public void toJson(JsonWriter writer, HasOne<?> relationship) throws IOException {
            writer.beginObject();
            writer.name("data");
            if (relationship.get() == null) {
                boolean serializeNulls = writer.getSerializeNulls();
                writer.setSerializeNulls(true);
                writer.nullValue();
                writer.setSerializeNulls(serializeNulls);
            } else {
                writeIdentifier(writer, relationship.get());
            }
            writeBufferMember(writer, "links", relationship.getLinks());
            writeBufferMember(writer, "meta", relationship.getMeta());
            writer.endObject();
        }
    }

    private static final class HasManyAdapter extends JsonAdapter<HasMany<?>> {
        @Override
        public HasMany<?> fromJson(JsonReader reader) throws IOException {
            HasMany<Resource> relationship = new HasMany<>();
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                        } else {
                            reader.beginArray();
                            while (reader.hasNext()) {
                                relationship.add(readIdentifier(reader));
                            }
                            reader.endArray();
                        }
                        break;
                    case "links":
                        relationship.setLinks(readBuffer(reader));
                        break;
                    case "meta":
                        relationship.setMeta(readBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return relationship;
        }

        @Override
        public void toJson(JsonWriter writer, HasMany<?> relationship) throws IOException {
            writer.beginObject();
            writer.name("data").beginArray();
            for (ResourceIdentifier identifier : relationship.get()) {
                writeIdentifier(writer, identifier);
            }
            writer.endArray();
            writeBufferMember(writer, "links", relationship.getLinks());
            writeBufferMember(writer, "meta", relationship.getMeta());
            writer.endObject();
        }
    }

    // endregion

    // region resources

    /** Reads a resource of whichever registered class its "type" names. */
    private final class PolymorphicResourceAdapter extends JsonAdapter<Resource> {
        private final Moshi moshi;

        PolymorphicResourceAdapter(Moshi moshi) {
            this.moshi = moshi;
        }

        @Override
        public Resource fromJson(JsonReader reader) throws IOException {
            String type = null;
            JsonReader peek = reader.peekJson();
            peek.beginObject();
            while (peek.hasNext()) {
                if ("type".equals(peek.nextName())) {
                    type = nextStringOrNull(peek);
                    break;
                }
                peek.skipValue();
            }
            Class<? extends Resource> resourceClass = type != null ? typeMap.get(type) : null;
            if (resourceClass == null) {
                // a type no class is registered for is kept as a bare resource
                return new TypedResourceAdapter<>(Resource.class, moshi).fromJson(reader);
            }
            return moshi.adapter(resourceClass).fromJson(reader);
        }

        @Override
        public void toJson(JsonWriter writer, Resource value) throws IOException {
            writeResource(moshi, writer, value);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Resource> void writeResource(Moshi moshi, JsonWriter writer, T value) throws IOException {
        if (value.getClass() == Resource.class) {
            new TypedResourceAdapter<>(Resource.class, moshi).toJson(writer, value);
        } else {
            ((JsonAdapter<T>) moshi.adapter(value.getClass())).toJson(writer, value);
        }
    }

    /** One field of a resource class: an attribute or a relationship. */
    private static final class Member {
        final Field field;
        final String name;
        final boolean relationship;
        private final Set<Annotation> qualifiers;
        private JsonAdapter<Object> adapter;

        Member(Field field, String name, Set<Annotation> qualifiers) {
            this.field = field;
            this.name = name;
            this.relationship = Relationship.class.isAssignableFrom(field.getType());
            this.qualifiers = qualifiers;
        }

        JsonAdapter<Object> adapter(Moshi moshi) {
            if (adapter == null) {
                adapter = moshi.adapter(field.getGenericType(), qualifiers);
            }
            return adapter;
        }
    }

    /** Reads and writes the resources of one class, its fields by reflection. */
    private static final class TypedResourceAdapter<T extends Resource> extends JsonAdapter<T> {
        private final Class<T> resourceClass;
        private final Moshi moshi;
        private final Map<String, Member> members = new LinkedHashMap<>();
        private final Constructor<T> constructor;

        TypedResourceAdapter(Class<T> resourceClass, Moshi moshi) {
            this.resourceClass = resourceClass;
            this.moshi = moshi;
            try {
                constructor = resourceClass.getDeclaredConstructor();
                constructor.setAccessible(true);
            } catch (NoSuchMethodException e) {
                throw new IllegalArgumentException("Resource class " + resourceClass.getName() + " needs a constructor without arguments", e);
            }
            Map<Field, Json> kotlinNames = kotlinJsonAnnotations(resourceClass);
            List<Class<?>> chain = new ArrayList<>();
            for (Class<?> c = resourceClass; c != null && c != Resource.class && c != Object.class; c = c.getSuperclass()) {
                chain.add(0, c);
            }
            for (Class<?> c : chain) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.getName().contains("$")) {
                        continue;
                    }
                    Json json = field.getAnnotation(Json.class);
                    if (json == null) {
                        json = kotlinNames.get(field);
                    }
                    if (json != null && json.ignore()) {
                        continue;
                    }
                    String name = json != null && !Json.UNSET_NAME.equals(json.name()) ? json.name() : field.getName();
                    field.setAccessible(true);
                    members.put(name, new Member(field, name, qualifiers(field)));
                }
            }
        }

        private static Set<Annotation> qualifiers(Field field) {
            Set<Annotation> qualifiers = new LinkedHashSet<>();
            for (Annotation annotation : field.getAnnotations()) {
                if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                    qualifiers.add(annotation);
                }
            }
            return qualifiers.isEmpty() ? Collections.emptySet() : qualifiers;
        }

        @Override
        public T fromJson(JsonReader reader) throws IOException {
            T resource;
            try {
                resource = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new JsonDataException("Could not create " + resourceClass.getName(), e);
            }
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "type":
                        resource.setType(nextStringOrNull(reader));
                        break;
                    case "id":
                        resource.setId(nextStringOrNull(reader));
                        break;
                    case "attributes":
                        readMembers(reader, resource, false);
                        break;
                    case "relationships":
                        readMembers(reader, resource, true);
                        break;
                    case "links":
                        resource.setLinks(readBuffer(reader));
                        break;
                    case "meta":
                        resource.setMeta(readBuffer(reader));
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return resource;
        }

        private void readMembers(JsonReader reader, T resource, boolean relationships) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                reader.nextNull();
                return;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                Member member = members.get(reader.nextName());
                if (member == null || member.relationship != relationships) {
                    reader.skipValue();
                    continue;
                }
                Object value = member.adapter(moshi).fromJson(reader);
                if (value == null && member.field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    member.field.set(resource, value);
                } catch (IllegalAccessException e) {
                    throw new JsonDataException(e);
                }
            }
            reader.endObject();
        }

        @Override
        public void toJson(JsonWriter writer, T resource) throws IOException {
            writer.beginObject();
            writer.name("type").value(resource.getType());
            if (resource.getId() != null) {
                writer.name("id").value(resource.getId());
            }
            writeMembers(writer, resource, false);
            writeMembers(writer, resource, true);
            writeBufferMember(writer, "links", resource.getLinks());
            writeBufferMember(writer, "meta", resource.getMeta());
            writer.endObject();
        }

        private void writeMembers(JsonWriter writer, T resource, boolean relationships) throws IOException {
            boolean open = false;
            for (Member member : members.values()) {
                if (member.relationship != relationships) {
                    continue;
                }
                Object value;
                try {
                    value = member.field.get(resource);
                } catch (IllegalAccessException e) {
                    throw new JsonDataException(e);
                }
                if (value == null && !writer.getSerializeNulls()) {
                    continue;
                }
                if (!open) {
                    writer.name(relationships ? "relationships" : "attributes").beginObject();
                    open = true;
                }
                writer.name(member.name);
                member.adapter(moshi).toJson(writer, value);
            }
            if (open) {
                writer.endObject();
            }
        }
    }

    /**
     * Kotlin puts {@code @Json} written on a property onto the property or the constructor
     * parameter rather than the field; this finds it there for each backing field.
     */
    private static Map<Field, Json> kotlinJsonAnnotations(Class<?> type) {
        Map<Field, Json> found = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Resource.class && c != Object.class; c = c.getSuperclass()) {
            if (!c.isAnnotationPresent(Metadata.class)) {
                continue;
            }
            try {
                KClass<?> kClass = JvmClassMappingKt.getKotlinClass(c);
                Map<String, Json> parameterNames = new LinkedHashMap<>();
                KFunction<?> primary = KClasses.getPrimaryConstructor(kClass);
                if (primary != null) {
                    for (KParameter parameter : primary.getParameters()) {
                        for (Annotation annotation : parameter.getAnnotations()) {
                            if (annotation instanceof Json && parameter.getName() != null) {
                                parameterNames.put(parameter.getName(), (Json) annotation);
                            }
                        }
                    }
                }
                for (KProperty1<?, ?> property : KClasses.getDeclaredMemberProperties(kClass)) {
                    Field field = ReflectJvmMapping.getJavaField(property);
                    if (field == null) {
                        continue;
                    }
                    Json json = parameterNames.get(property.getName());
                    for (Annotation annotation : property.getAnnotations()) {
                        if (annotation instanceof Json) {
                            json = (Json) annotation;
                        }
                    }
                    if (json != null) {
                        found.put(field, json);
                    }
                }
            } catch (RuntimeException | LinkageError ignored) {
                // without Kotlin metadata the field annotations are all there is
            }
        }
        return found;
    }

    // endregion

    // region documents

    /**
     * Reads and writes documents. A document read as {@link Document} is an {@link ArrayDocument}
     * when its data is an array, an {@link ObjectDocument} when it has data, and a plain document
     * otherwise; read as another document class, it becomes that class's kind, and a subclass of
     * those is made through its constructor taking the document read.
     */
    private final class DocumentAdapter extends JsonAdapter<Document> {
        private final Class<?> documentClass;
        private final Moshi moshi;

        DocumentAdapter(Class<?> documentClass, Moshi moshi) {
            this.documentClass = documentClass;
            this.moshi = moshi;
        }

        @Override
        public Document fromJson(JsonReader reader) throws IOException {
            JsonAdapter<Resource> resourceAdapter = moshi.adapter(Resource.class);
            List<Resource> data = null;
            boolean dataIsArray = false;
            List<Resource> included = new ArrayList<>();
            List<Error> errors = new ArrayList<>();
            JsonBuffer<Object> meta = null;
            JsonBuffer<Object> links = null;
            JsonBuffer<Object> jsonApi = null;
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "data":
                        data = new ArrayList<>();
                        JsonReader.Token token = reader.peek();
                        if (token == JsonReader.Token.NULL) {
                            reader.nextNull();
                        } else if (token == JsonReader.Token.BEGIN_ARRAY) {
                            dataIsArray = true;
                            reader.beginArray();
                            while (reader.hasNext()) {
                                data.add(resourceAdapter.fromJson(reader));
                            }
                            reader.endArray();
                        } else {
                            data.add(resourceAdapter.fromJson(reader));
                        }
                        break;
                    case "included":
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            break;
                        }
                        reader.beginArray();
                        while (reader.hasNext()) {
                            included.add(resourceAdapter.fromJson(reader));
                        }
                        reader.endArray();
                        break;
                    case "errors":
                        if (reader.peek() == JsonReader.Token.NULL) {
                            reader.nextNull();
                            break;
                        }
                        JsonAdapter<Error> errorAdapter = moshi.adapter(Error.class);
                        reader.beginArray();
                        while (reader.hasNext()) {
                            errors.add(errorAdapter.fromJson(reader));
                        }
                        reader.endArray();
                        break;
                    case "meta":
                        meta = readBuffer(reader);
                        break;
                    case "links":
                        links = readBuffer(reader);
                        break;
                    case "jsonapi":
                        jsonApi = readBuffer(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();

            Document document;
            if (ArrayDocument.class.isAssignableFrom(documentClass)
                    || (!ObjectDocument.class.isAssignableFrom(documentClass) && dataIsArray)) {
                ArrayDocument<Resource> arrayDocument = new ArrayDocument<>();
                if (data != null) {
                    arrayDocument.addAll(data);
                }
                document = arrayDocument;
            } else if (ObjectDocument.class.isAssignableFrom(documentClass) || data != null) {
                if (dataIsArray && data.size() > 1) {
                    throw new JsonDataException("Expected one resource as data but found " + data.size() + " at " + reader.getPath());
                }
                ObjectDocument<Resource> objectDocument = new ObjectDocument<>();
                if (data != null && !data.isEmpty()) {
                    objectDocument.set(data.get(0));
                }
                document = objectDocument;
            } else {
                document = new Document();
            }
            for (Resource resource : included) {
                document.include(resource);
            }
            document.setErrors(errors);
            document.setMeta(meta);
            document.setLinks(links);
            document.setJsonApi(jsonApi);
            return asDocumentClass(document);
        }

        private Document asDocumentClass(Document document) {
            if (documentClass.isInstance(document)) {
                return document;
            }
            for (Constructor<?> constructor : documentClass.getDeclaredConstructors()) {
                Class<?>[] parameters = constructor.getParameterTypes();
                if (parameters.length == 1 && parameters[0].isInstance(document)) {
                    try {
                        constructor.setAccessible(true);
                        return (Document) constructor.newInstance(document);
                    } catch (ReflectiveOperationException e) {
                        throw new JsonDataException("Could not create " + documentClass.getName(), e);
                    }
                }
            }
            throw new JsonDataException(documentClass.getName() + " has no constructor taking a " + document.getClass().getSimpleName());
        }

        @Override
        public void toJson(JsonWriter writer, Document document) throws IOException {
            writer.beginObject();
            if (document instanceof ArrayDocument) {
                writer.name("data").beginArray();
                for (Object data : (ArrayDocument<?>) document) {
                    writeData(writer, data);
                }
                writer.endArray();
            } else if (document instanceof ObjectDocument) {
                Object data = ((ObjectDocument<?>) document).get();
                writer.name("data");
                if (data == null) {
                    boolean serializeNulls = writer.getSerializeNulls();
                    writer.setSerializeNulls(true);
                    writer.nullValue();
                    writer.setSerializeNulls(serializeNulls);
                } else {
                    writeData(writer, data);
                }
            }
            if (!document.getIncluded().isEmpty()) {
                writer.name("included").beginArray();
                for (Resource resource : document.getIncluded()) {
                    writeResource(moshi, writer, resource);
                }
                writer.endArray();
            }
            if (!document.getErrors().isEmpty()) {
                JsonAdapter<Error> errorAdapter = moshi.adapter(Error.class);
                writer.name("errors").beginArray();
                for (Error error : document.getErrors()) {
                    errorAdapter.toJson(writer, error);
                }
                writer.endArray();
            }
            writeBufferMember(writer, "meta", document.getMeta());
            writeBufferMember(writer, "links", document.getLinks());
            writeBufferMember(writer, "jsonapi", document.getJsonApi());
            writer.endObject();
        }

        private void writeData(JsonWriter writer, Object data) throws IOException {
            if (data instanceof Resource) {
                writeResource(moshi, writer, (Resource) data);
            } else {
                writeIdentifier(writer, (ResourceIdentifier) data);
            }
        }
    }

    // endregion
}
