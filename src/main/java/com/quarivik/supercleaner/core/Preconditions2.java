/*
 * Small static helpers that throw on null, compare with null-aware equality, join strings and
 * write to the Android log. The checking methods all delegate to the two checkNotNull overloads
 * and return their argument unchanged, so a call can wrap an expression in place. The equality,
 * concatenation and log aliases forward to areEqual, stringPlus and log.
 */
package com.quarivik.supercleaner.core;

import android.util.Log;

/**
 * Null checks, equality and string helpers that the code calls (the runtime checks of its Kotlin origin).
 * A check throws NullPointerException with the given name when its value is null.
 */
public final class Preconditions2 {

    private Preconditions2() {
    }

    /**
     * Without a name the exception has no message: checkNotNull(null) throws a
     * NullPointerException whose getMessage() is null.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static <T> T checkNotNull(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return value;
    }

    public static <T> T assertNotNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T checkContextNotNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T checkArgument(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkState(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkParam(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkParameter(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkParameterIsNotNull(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkParameterNotNull(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkNotNullParameter(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkNotNullExpression(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkNotNullExpressionValue(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkExpressionValueIsNotNull(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkExpressionValueNotNull(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkNotNullReturnValue(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkNotNullValue(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T checkValue(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T requireContext(T value, String name) {
        return checkNotNull(value, name);
    }

    public static <T> T requireNonNull(T value) {
        return checkNotNull(value);
    }

    public static <T> T requireNonNull(T value, String name) {
        return checkNotNull(value, name);
    }

    public static void throwUninitialized(String propertyName) {
        // For propertyName "token" the message reads: lateinit property token has not been
        // initialized.
        throw new IllegalStateException("lateinit property " + propertyName + " has not been initialized");
    }

    /**
     * Throws the same IllegalStateException, not a distinct exception type.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throwUninitialized(propertyName);
    }

    /**
     * Throws unconditionally, with name as the message.
     */
    public static void reportNull(String name) {
        throw new NullPointerException(name);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal and null never equals a non-null; otherwise the first argument's
        // equals decides, so an asymmetric equals can answer differently with the arguments
        // swapped.
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean checkEquals(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isSameText(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean equalsString(Object first, Object second) {
        return areEqual(first, second);
    }

    /**
     * Compares the two values with areEqual, not their classes.
     */
    public static boolean areClassesEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    public static String stringPlus(String first, Object second) {
        // Plain string concatenation: a null on either side appears as the text null, so
        // stringPlus("id=", null) gives "id=null".
        return first + second;
    }

    public static String concat(String first, Object second) {
        return stringPlus(first, second);
    }

    public static String concatStrings(String first, Object second) {
        return stringPlus(first, second);
    }

    public static String formatMessage(String first, Object second) {
        return stringPlus(first, second);
    }

    public static String report(String first, Object second) {
        return stringPlus(first, second);
    }

    public static void log(String tag, Object message) {
        // String.valueOf turns a null message into the text null before it is logged at debug
        // level.
        Log.d(tag, String.valueOf(message));
    }

    public static void logValue(String tag, Object value) {
        log(tag, value);
    }

    public static void logError(String tag, Throwable error) {
        // The error's toString becomes the message, and the error itself is passed so its stack
        // trace is logged at error level.
        Log.e(tag, String.valueOf(error), error);
    }
}
