// Stand-in for the Firebase Realtime Database client's DataSnapshot
// (com.google.firebase.database), which no registry here serves: a value read from the tree that
// FirebaseDatabase holds. getValue(Class) fills a new object's fields named like the map's keys.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Only casts; Firebase converts the value to the indicated type, while here nested objects
     * stay maps.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        return (T) value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        return (T) convert(value, valueType);
    }

    public List<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        Iterable<?> values = value instanceof Map ? ((Map<?, ?>) value).values()
                : value instanceof List ? (List<?>) value : children;
        for (Object child : values) {
            if (child != null) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }

    public long getChildrenCount() {
        return getChildren().size();
    }

    private static Object convert(Object value, Type type) {
        Class<?> cls = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            // intValue wraps a long outside int range; Firebase throws instead.
            if (cls == int.class || cls == Integer.class) return n.intValue();
            if (cls == long.class || cls == Long.class) return n.longValue();
            if (cls == double.class || cls == Double.class) return n.doubleValue();
            if (cls == float.class || cls == Float.class) return n.floatValue();
        }
        // Any value becomes its toString; Firebase refuses to read a number or boolean as a
        // String.
        if (cls == String.class) {
            return value.toString();
        }
        if (cls == boolean.class && value instanceof Boolean) {
            return value;
        }
        if (cls.isInstance(value) && !(value instanceof List) || cls == Object.class) {
            return value;
        }
        if (value instanceof List && cls.isAssignableFrom(ArrayList.class)) {
            Type element = type instanceof ParameterizedType
                    ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
            ArrayList<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(convert(item, element));
            }
            return list;
        }
        if (value instanceof Map) {
            return toObject((Map<?, ?>) value, cls);
        }
        throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + cls.getName());
    }

    private static Object toObject(Map<?, ?> map, Class<?> cls) {
        try {
            Constructor<?> constructor = cls.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object object = constructor.newInstance();
            for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
                // Sets private fields and ignores setters; Firebase maps through public fields and
                // setters.
                for (Field field : c.getDeclaredFields()) {
                    if (map.containsKey(field.getName()) && !Modifier.isStatic(field.getModifiers())
                            && !Modifier.isTransient(field.getModifiers())) {
                        field.setAccessible(true);
                        field.set(object, convert(map.get(field.getName()), field.getGenericType()));
                    }
                }
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Can't make " + cls.getName() + ": " + e);
        }
    }
}
