// Part of the Firestore stand-in: maps model objects to documents through their getters and
// setters; a property is named after its getter or setter ("getPackageName" is "packageName").
package com.google.firebase.firestore;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class Mapper {
    private Mapper() {
    }

    static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new HashMap<>();
        try {
            for (Method m : bean.getClass().getMethods()) {
                String name = property(m, "get");
                if (name != null && m.getParameterCount() == 0) map.put(name, toStored(m.invoke(bean)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        for (Field f : bean.getClass().getDeclaredFields()) {
            String name = lowerFirst(f.getName());
            // The time comes from the device at write, while Firestore fills in the server's.
            if (f.isAnnotationPresent(ServerTimestamp.class) && map.get(name) == null) map.put(name, new Date());
        }
        return map;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> T toObject(Map<String, Object> map, Class<T> type) {
        Map<String, Method> setters = new HashMap<>();
        for (Method m : type.getMethods()) {
            String name = property(m, "set");
            if (name != null && m.getParameterCount() == 1) setters.put(name, m);
        }
        try {
            T bean = type.getDeclaredConstructor().newInstance();
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Method setter = setters.get(e.getKey());
                Object value = e.getValue();
                if (setter == null) {
                    if (!type.isAnnotationPresent(IgnoreExtraProperties.class)) Log.w("Firestore", "No setter for " + e.getKey() + " in " + type.getName());
                    continue;
                }
                Class<?> to = setter.getParameterTypes()[0];
                setter.invoke(bean, to.isEnum() && value != null ? Enum.valueOf((Class<Enum>) to, (String) value) : toStored(value));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Enums are kept by name; dates are copied, so no caller shares them with the store. */
    static Object toStored(Object value) {
        if (value instanceof Enum) return ((Enum<?>) value).name();
        if (value instanceof Date) return new Date(((Date) value).getTime());
        return value;
    }

    private static String property(Method m, String prefix) {
        String name = m.getName();
        if (m.getDeclaringClass() == Object.class || !name.startsWith(prefix) || name.length() == prefix.length()) return null;
        return lowerFirst(name.substring(prefix.length()));
    }

    private static String lowerFirst(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }
}
