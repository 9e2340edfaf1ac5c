package com.quarivik.supercleaner.core;

/**
 * A card that only OptApplication's registration names: the plainest card, never due, it opens nothing.
 */
public final class CacheCleanTask extends Card {

    public CacheCleanTask(String data) {
        super(data);
    }
}
