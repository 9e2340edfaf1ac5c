package com.quarivik.supercleaner.core;

/**
 * Null checks of two parameters at once.
 */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static void checkTwoNotNull(String firstName, Object first, String secondName, Object second) {
        Preconditions2.checkNotNullParameter(first, firstName);
        Preconditions2.checkNotNullParameter(second, secondName);
    }

    public static void checkViewAndArg(String viewName, Object view, String argName, Object arg) {
        checkTwoNotNull(viewName, view, argName, arg);
    }
}
