package com.weltenex.pfa;

import java.lang.reflect.Field;

/** Reads the app's private state that a test checks. */
public final class TestSupport {
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
