// Stand-in for the bug-reporting SDK: reflective field lookup and reading.
package com.instabug.library;

import java.lang.reflect.Field;

public class ReflectionUtils {

    /** The field's value on the object, or null when it can't be read. */
    public static Object getFieldValue(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException | RuntimeException e) {
            return null;
        }
    }

    /** The field declared by the class (or a superclass) under that name, or null. */
    public static Field getField(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        return null;
    }
}
