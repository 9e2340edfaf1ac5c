package com.quarivik.supercleaner.core;

import java.util.Map;

/** One image item of a ConfigSet, keyed by its key. */
public final class ImageConfig {
    public final int key;

    public ImageConfig(Map<String, ?> config) {
        this.key = CommonUtils2.getIntFromMap(config, -1, StringDecoder.decode(""));
    }
}
