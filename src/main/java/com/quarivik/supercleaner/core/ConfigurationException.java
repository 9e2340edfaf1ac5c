/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.Nullable;

public final class ConfigurationException extends RuntimeException {

    public ConfigurationException(@Nullable String message) {
        super(message);
    }
}
