package com.quarivik.supercleaner.core;

import java.io.IOException;

/**
 * Receives the outcome of {@link Call#enqueue}.
 */
public interface HttpCallback {
    void onResponse(Call call, Response response);

    void onFailure(Call call, IOException e);
}
