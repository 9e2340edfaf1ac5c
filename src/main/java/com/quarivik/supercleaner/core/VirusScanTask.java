package com.quarivik.supercleaner.core;

/**
 * A card that only OptApplication's registration names: the plainest card, never due, it opens nothing.
 */
public final class VirusScanTask extends Card {

    public VirusScanTask(String data) {
        super(data);
    }
}
