package com.quarivik.supercleaner.core;

import java.lang.reflect.Field;

/** Reaches a class and one of its declared fields through reflection. */
public abstract class ReflectiveAccessor {
    public abstract Class<?> getTargetClass();

    public abstract Field getField();
}
