package com.quarivik.supercleaner.core;

/**
 * No code of this card is anywhere in the program (only OptApplication's registration names it), so it is the
 * plainest card: never due, it opens nothing.
 */
public final class CleanTask extends Card {

    public CleanTask(String data) {
        super(data);
    }
}
