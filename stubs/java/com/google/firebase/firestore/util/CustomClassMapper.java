// Stand-in for Firebase's POJO mapper (Cloud Firestore's util.CustomClassMapper), also used by the Realtime Database stand-in.
package com.google.firebase.firestore.util;

import com.google.firebase.Timestamp;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns objects into plain values (String, Boolean, Long, Double, Timestamp, List, Map) and back.
 * A POJO property is read from a public getter (getX/isX) or public field and written through a
 * public setter or the field of that name (any visibility). Its stored name is the name after the
 * get/set/is prefix with the leading capitals lower-cased, unless a PropertyName annotation on the
 * getter, setter or field names it; an Exclude annotation on the getter or field leaves it out;
 * a null property with a ServerTimestamp annotation on its getter or field is written as the
 * server-time sentinel. Reading a POJO needs a no-argument constructor; unknown stored names are
 * ignored.
 */
public final class CustomClassMapper {

    private final Class<? extends Annotation> excludeType;
    private final Class<? extends Annotation> propertyNameType;
    private final Class<? extends Annotation> serverTimestampType;
    private final Object serverTimestampValue;
    private final boolean keepsTimestamps;
    private final Map<Class<?>, Map<String, Property>> beans = new ConcurrentHashMap<>();

    /**
     * @param excludeType      annotation that leaves a property out, or null
     * @param propertyNameType     annotation with a value() naming the stored property, or null
     * @param serverTimestampType  annotation asking for the server's time in place of null, or null
     * @param serverTimestampValue what is written for such a property
     * @param keepsTimestamps      whether Date and Timestamp values are stored (as Timestamp)
     */
    public CustomClassMapper(Class<? extends Annotation> excludeType,
                             Class<? extends Annotation> propertyNameType,
                             Class<? extends Annotation> serverTimestampType,
                             Object serverTimestampValue,
                             boolean keepsTimestamps) {
        this.excludeType = excludeType;
        this.propertyNameType = propertyNameType;
        this.serverTimestampType = serverTimestampType;
        this.serverTimestampValue = serverTimestampValue;
        this.keepsTimestamps = keepsTimestamps;
    }

    /**
     * Values of types this mapper doesn't know (for example sentinels of the caller) are kept as
     * they are when {@code passThrough} accepts them.
     */
    public interface PassThrough {
        boolean accepts(Object value);
    }

    public Object serialize(Object value, PassThrough passThrough) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (passThrough != null && passThrough.accepts(value)) {
            return value;
        }
        if (value instanceof Number) {
            if (value instanceof Double || value instanceof Float) {
                return ((Number) value).doubleValue();
            }
            // Short and Byte are accepted and stored as Long here, whereas Firestore's mapper
            // rejects them with its not-supported error for other number types.
            if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
                return ((Number) value).longValue();
            }
            throw new IllegalArgumentException("Numbers of type " + value.getClass().getSimpleName() + " are not supported");
        }
        // A Character becomes a one-letter String here, whereas Firestore's mapper throws and asks
        // for Strings instead.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Date || value instanceof Timestamp) {
            if (!keepsTimestamps) {
                throw new IllegalArgumentException("Serializing " + value.getClass().getSimpleName() + " is not supported");
            }
            return value instanceof Date ? new Timestamp((Date) value) : value;
        }
        if (value instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                if (!(entry.getKey() instanceof String)) {
                    throw new IllegalArgumentException("Maps with non-string keys are not supported");
                }
                result.put((String) entry.getKey(), serialize(entry.getValue(), passThrough));
            }
            return result;
        }
        // Any Collection, including a Set, is stored as a list here, whereas Firestore's mapper
        // accepts only a List and throws for other collections.
        if (value instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                result.add(serialize(item, passThrough));
            }
            return result;
        }
        if (value.getClass().isArray()) {
            throw new IllegalArgumentException("Serializing arrays is not supported, please use Lists instead");
        }
        // No depth limit guards this recursion, so an object cycle ends in StackOverflowError;
        // Firestore's mapper throws IllegalArgumentException once nesting passes 500 levels.
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Property> entry : bean(value.getClass()).entrySet()) {
            Property property = entry.getValue();
            if (property.getter == null && (property.field == null || !Modifier.isPublic(property.field.getModifiers()))) {
                continue;
            }
            Object propertyValue = property.read(value);
            // The property's type is not checked, so a null String marked ServerTimestamp is still
            // written as the sentinel; Firestore's mapper throws unless such a property is a Date
            // or Timestamp.
            if (propertyValue == null && (isAnnotated(property.getter, serverTimestampType) || isAnnotated(property.field, serverTimestampType))) {
                result.put(entry.getKey(), serverTimestampValue);
            } else {
                result.put(entry.getKey(), serialize(propertyValue, passThrough));
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    public <T> T deserialize(Object value, Class<T> type) {
        return (T) deserialize(value, (Type) type);
    }

    public Object deserialize(Object value, Type type) {
        if (type instanceof WildcardType) {
            return deserialize(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return deserialize(value, bounds.length > 0 ? bounds[0] : Object.class);
        }
        if (type instanceof GenericArrayType) {
            throw new IllegalArgumentException("Converting to arrays is not supported, please use Lists instead");
        }
        if (value == null) {
            return null;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            Class<?> raw = (Class<?>) parameterized.getRawType();
            Type[] arguments = parameterized.getActualTypeArguments();
            if (Collection.class.isAssignableFrom(raw)) {
                Collection<Object> result = newCollection(raw);
                for (Object item : asList(value)) {
                    result.add(deserialize(item, arguments[0]));
                }
                return result;
            }
            // The declared key type is not checked, and keys pass through String.valueOf;
            // Firestore's mapper throws for a Map whose key type is not String.
            if (Map.class.isAssignableFrom(raw)) {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<?, ?> entry : asMap(value).entrySet()) {
                    result.put(String.valueOf(entry.getKey()), deserialize(entry.getValue(), arguments[1]));
                }
                return result;
            }
            return deserialize(value, raw);
        }
        Class<?> cls = (Class<?>) type;
        if (cls == Object.class) {
            return value;
        }
        if (cls == String.class) {
            if (value instanceof String) {
                return value;
            }
            throw mismatch(value, cls);
        }
        if (cls == Boolean.class || cls == boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
            throw mismatch(value, cls);
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            return toNumber(value, cls);
        }
        if (cls.isEnum()) {
            if (value instanceof String) {
                for (Object constant : cls.getEnumConstants()) {
                    if (((Enum<?>) constant).name().equals(value)) {
                        return constant;
                    }
                }
                throw new IllegalArgumentException("Could not find enum value of " + cls.getName() + " for value \"" + value + "\"");
            }
            throw mismatch(value, cls);
        }
        if (cls == Date.class) {
            if (value instanceof Timestamp) {
                return ((Timestamp) value).toDate();
            }
            if (value instanceof Date) {
                return value;
            }
            throw mismatch(value, cls);
        }
        if (cls == Timestamp.class) {
            if (value instanceof Date) {
                return new Timestamp((Date) value);
            }
            if (value instanceof Timestamp) {
                return value;
            }
            throw mismatch(value, cls);
        }
        if (Collection.class.isAssignableFrom(cls)) {
            Collection<Object> result = newCollection(cls);
            result.addAll(asList(value));
            return result;
        }
        if (Map.class.isAssignableFrom(cls)) {
            return new LinkedHashMap<>(asMap(value));
        }
        if (cls.isArray()) {
            throw new IllegalArgumentException("Converting to arrays is not supported, please use Lists instead");
        }
        if (cls.isInstance(value) && !(value instanceof Map)) {
            return value;
        }
        if (!(value instanceof Map)) {
            throw mismatch(value, cls);
        }
        return toBean(asMap(value), cls);
    }

    private Object toBean(Map<?, ?> values, Class<?> cls) {
        Object instance;
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            instance = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("Class " + cls.getName() + " does not define a no-argument constructor. If you are using ProGuard, make sure these constructors are not stripped.");
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not create an instance of " + cls.getName(), e);
        }
        Map<String, Property> properties = bean(cls);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            Property property = properties.get(String.valueOf(entry.getKey()));
            // An unknown stored name is dropped silently here, whereas Firestore's mapper logs a
            // warning for it, or throws when the class carries ThrowOnExtraProperties.
            if (property == null) {
                continue;
            }
            Type target = property.writeType();
            if (target == null) {
                continue;
            }
            Object converted = deserialize(entry.getValue(), target);
            if (converted == null && target instanceof Class && ((Class<?>) target).isPrimitive()) {
                continue;
            }
            property.write(instance, converted);
        }
        return instance;
    }

    private static Object toNumber(Object value, Class<?> cls) {
        if (!(value instanceof Number)) {
            throw mismatch(value, cls);
        }
        Number number = (Number) value;
        boolean whole = value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte;
        if (cls == Double.class || cls == double.class) {
            return number.doubleValue();
        }
        if (cls == Float.class || cls == float.class) {
            return number.floatValue();
        }
        if (cls == Number.class) {
            return number;
        }
        double asDouble = number.doubleValue();
        // A fractional number fails here for every whole-number target, whereas Firestore's mapper
        // truncates it, so 2.7 read into an int gives 2.
        if (!whole && asDouble != Math.rint(asDouble)) {
            throw mismatch(value, cls);
        }
        long asLong = whole ? number.longValue() : (long) asDouble;
        if (cls == Long.class || cls == long.class) {
            return asLong;
        }
        if (cls == Integer.class || cls == int.class) {
            if (asLong < Integer.MIN_VALUE || asLong > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Numeric value out of 32-bit integer range: " + value);
            }
            return (int) asLong;
        }
        // Short and byte targets are narrowed by a plain cast with no range check, so 300 read
        // into a byte gives 44; Firestore's mapper does not deserialize to short or byte at all.
        if (cls == Short.class || cls == short.class) {
            return (short) asLong;
        }
        if (cls == Byte.class || cls == byte.class) {
            return (byte) asLong;
        }
        throw mismatch(value, cls);
    }

    /**
     * An empty collection of the declared type: that class itself when it can be made (such as a
     * model's own list class), else an ArrayList or, for sets, a HashSet.
     */
    @SuppressWarnings("unchecked")
    private static Collection<Object> newCollection(Class<?> type) {
        if (!type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            try {
                Constructor<?> constructor = type.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (Collection<Object>) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                // falls back to the plain collections below
            }
        }
        return Set.class.isAssignableFrom(type) ? new HashSet<>() : new ArrayList<>();
    }

    private static IllegalArgumentException mismatch(Object value, Class<?> cls) {
        return new IllegalArgumentException("Failed to convert value of type " + value.getClass().getName() + " to " + cls.getName());
    }

    private static List<?> asList(Object value) {
        if (value instanceof List) {
            return (List<?>) value;
        }
        if (value instanceof Collection) {
            return new ArrayList<>((Collection<?>) value);
        }
        throw new IllegalArgumentException("Expected a List while deserializing, but got a " + value.getClass().getName());
    }

    private static Map<?, ?> asMap(Object value) {
        if (value instanceof Map) {
            return (Map<?, ?>) value;
        }
        throw new IllegalArgumentException("Expected a Map while deserializing, but got a " + value.getClass().getName());
    }

    private Map<String, Property> bean(Class<?> cls) {
        Map<String, Property> cached = beans.get(cls);
        if (cached == null) {
            cached = inspect(cls);
            beans.put(cls, cached);
        }
        return cached;
    }

    /**
     * Each accessor and public field goes to the property of its stored name. A non-public field
     * backs the property of its name; when such a field carries PropertyName or Exclude and its
     * name is that of an unannotated getter or setter (as a Kotlin property annotation puts it),
     * the annotation renames or drops that property.
     */
    private Map<String, Property> inspect(Class<?> cls) {
        Map<String, Property> properties = new LinkedHashMap<>();
        Map<String, String> byAccessorName = new HashMap<>();
        for (Method method : cls.getMethods()) {
            if (Modifier.isStatic(method.getModifiers()) || method.isBridge() || method.isSynthetic()
                    || method.getDeclaringClass() == Object.class) {
                continue;
            }
            String methodName = method.getName();
            int parameters = method.getParameterTypes().length;
            boolean getter = parameters == 0 && method.getReturnType() != void.class
                    && ((methodName.startsWith("get") && methodName.length() > 3) || (methodName.startsWith("is") && methodName.length() > 2));
            boolean setter = parameters == 1 && methodName.startsWith("set") && methodName.length() > 3;
            if ((!getter && !setter) || isAnnotated(method, excludeType)) {
                continue;
            }
            String accessorName = defaultName(methodName, methodName.startsWith("is") ? 2 : 3);
            String annotated = annotatedName(method);
            String name = annotated != null ? annotated : accessorName;
            Property property = properties.computeIfAbsent(name, key -> new Property());
            // A second getter or setter for a name already taken is ignored, and the first one
            // found is kept; Firestore's mapper throws on conflicting getters for one name.
            if (getter && property.getter == null) {
                property.getter = method;
            } else if (setter && property.setter == null) {
                property.setter = method;
            }
            if (annotated == null) {
                byAccessorName.put(accessorName, name);
            }
        }
        for (Field field : cls.getFields()) {
            if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || isAnnotated(field, excludeType)) {
                continue;
            }
            String annotated = annotatedName(field);
            Property property = properties.computeIfAbsent(annotated != null ? annotated : field.getName(), key -> new Property());
            if (property.field == null) {
                property.field = field;
            }
        }
        for (Class<?> current = cls; current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || Modifier.isPublic(field.getModifiers())) {
                    continue;
                }
                boolean excluded = isAnnotated(field, excludeType);
                String annotated = annotatedName(field);
                String accessorProperty = byAccessorName.get(field.getName());
                if (accessorProperty != null && (excluded || annotated != null)) {
                    Property renamed = properties.remove(accessorProperty);
                    byAccessorName.remove(field.getName());
                    if (excluded || renamed == null) {
                        continue;
                    }
                    Property target = properties.computeIfAbsent(annotated, key -> new Property());
                    target.getter = target.getter != null ? target.getter : renamed.getter;
                    target.setter = target.setter != null ? target.setter : renamed.setter;
                }
                Property property = properties.get(annotated != null ? annotated : field.getName());
                if (property != null && property.field == null && !excluded) {
                    field.setAccessible(true);
                    property.field = field;
                }
            }
        }
        return properties;
    }

    private static boolean isAnnotated(java.lang.reflect.AnnotatedElement element, Class<? extends Annotation> type) {
        return element != null && type != null && element.isAnnotationPresent(type);
    }

    private String annotatedName(java.lang.reflect.AnnotatedElement element) {
        if (element == null || propertyNameType == null) {
            return null;
        }
        Annotation annotation = element.getAnnotation(propertyNameType);
        if (annotation == null) {
            return null;
        }
        try {
            return (String) propertyNameType.getMethod("value").invoke(annotation);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * "getFooBar" gives "fooBar" and "getURL" gives "url": the leading run of capitals is
     * lower-cased.
     */
    private static String defaultName(String methodName, int prefixLength) {
        char[] chars = methodName.substring(prefixLength).toCharArray();
        for (int i = 0; i < chars.length && Character.isUpperCase(chars[i]); i++) {
            chars[i] = Character.toLowerCase(chars[i]);
        }
        return new String(chars);
    }

    private static final class Property {
        Method getter;
        Method setter;
        Field field;

        Object read(Object target) {
            try {
                return getter != null ? getter.invoke(target) : field.get(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        Type writeType() {
            if (setter != null) {
                return setter.getGenericParameterTypes()[0];
            }
            if (field != null && !Modifier.isFinal(field.getModifiers())) {
                return field.getGenericType();
            }
            return null;
        }

        void write(Object target, Object value) {
            try {
                if (setter != null) {
                    setter.invoke(target, value);
                } else {
                    field.set(target, value);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
