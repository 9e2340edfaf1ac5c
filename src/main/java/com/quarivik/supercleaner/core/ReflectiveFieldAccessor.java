/*
 * Looks up a class, and a declared field of a class, by names held as decoded strings, and makes
 * the field accessible. Both lookups catch every Throwable, build an error message, and return
 * null instead of failing, so callers must handle a null class or field.
 */
package com.quarivik.supercleaner.core;

import android.annotation.SuppressLint;

import java.lang.reflect.Field;

@SuppressLint({"PrivateApi", "DiscouragedPrivateApi"})
public class ReflectiveFieldAccessor extends ReflectiveAccessor {

    public static final String TAG = StringDecoder.decode("");

    @Override
    public Class<?> getTargetClass() {
        Class<?> clazz = null;
        try {
            clazz = Class.forName(StringDecoder.decode(""));
        } catch (Throwable t) {
            StringHelper.concatError("", new StringBuilder(), t);
            if (AdLogManager.INSTANCE == null) {
                throw null;
            }
        }
        return clazz;
    }

    @Override
    public Field getField() {
        Field field = null;
        try {
            Class<?> sourceClazz = Class.forName(StringDecoder.decode(""));
            Field f = sourceClazz.getDeclaredField(StringDecoder.decode(""));
            // setAccessible lets later get and set calls on the field ignore its access modifiers.
            f.setAccessible(true);
            field = f;
        } catch (Throwable t) {
            StringHelper.concatError("", new StringBuilder(), t);
            if (AdLogManager.INSTANCE == null) {
                throw null;
            }
        }
        return field;
    }
}
