/*
 * Stand-in for the DDS (DCPS) implementation, which can't be had here: deep copies of samples and
 * deep key values, by reflection (the real middleware serializes samples instead).
 */
package DDS;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Deep copies and deep values. Arrays are copied; objects of a class with a public no-arg
 * constructor (outside java.*) are copied field by field; others (String, boxed, IDL enums) are
 * shared as immutable.
 */
final class Values {

    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    private Values() {
    }

    /** @return a deep copy of o */
    static <T> T copy(T o) {
        return copy(o, new IdentityHashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static <T> T copy(T o, Map<Object, Object> done) {
        if (o == null || isShared(o.getClass())) {
            return o;
        }
        Object seen = done.get(o);
        if (seen != null) {
            return (T) seen;
        }
        Class<?> c = o.getClass();
        try {
            if (c.isArray()) {
                int n = Array.getLength(o);
                Object a = Array.newInstance(c.getComponentType(), n);
                done.put(o, a);
                if (c.getComponentType().isPrimitive()) {
                    System.arraycopy(o, 0, a, 0, n);
                } else {
                    for (int i = 0; i < n; i++) {
                        Array.set(a, i, copy(Array.get(o, i), done));
                    }
                }
                return (T) a;
            }
            Constructor<?> k = c.getConstructor();
            k.setAccessible(true);
            Object r = k.newInstance();
            done.put(o, r);
            for (Field f : fields(c)) {
                f.set(r, copy(f.get(o), done));
            }
            return (T) r;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot copy a " + c.getName(), e);
        }
    }

    /** @return a value of o equal (equals/hashCode) to that of any deep-equal object */
    static Object deepValue(Object o) {
        if (o == null) {
            return null;
        }
        Class<?> c = o.getClass();
        if (c.isArray()) {
            List<Object> l = new ArrayList<>();
            for (int i = 0; i < Array.getLength(o); i++) {
                l.add(deepValue(Array.get(o, i)));
            }
            return l;
        }
        if (c.getName().startsWith("java.") || c.isEnum()) {
            return o;
        }
        List<Object> l = new ArrayList<>();
        l.add(c.getName());
        try {
            for (Field f : fields(c)) {
                l.add(deepValue(f.get(o)));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return l;
    }

    /** @return the field named name in c or its superclasses, made accessible */
    static Field field(Class<?> c, String name) {
        for (Field f : fields(c)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + c.getName());
    }

    private static boolean isShared(Class<?> c) {
        if (c.isArray()) {
            return false;
        }
        if (c.isPrimitive() || c.isEnum() || c.getName().startsWith("java.")) {
            return true;
        }
        try {
            c.getConstructor();
            return false;
        } catch (NoSuchMethodException e) {
            return true;
        }
    }

    private static Field[] fields(Class<?> c) {
        return FIELDS.computeIfAbsent(c, k -> {
            List<Field> l = new ArrayList<>();
            for (Class<?> x = k; x != null && x != Object.class; x = x.getSuperclass()) {
                for (Field f : x.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        l.add(f);
                    }
                }
            }
            return l.toArray(new Field[0]);
        });
    }
}
