/*
 * IOException carrying a message, declared by parsers such as ShapeParser2.parse for malformed
 * input.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * JSON 解析异常
 */
public final class JsonParseException extends IOException {
    public JsonParseException(@Nullable String message) {
        super(message);
    }
}
