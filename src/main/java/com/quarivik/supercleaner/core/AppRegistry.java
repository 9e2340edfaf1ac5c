package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.List;

/** The feature cards of the app's main process. */
public final class AppRegistry {
    public static final AppRegistry INSTANCE = new AppRegistry();

    public final List<Card> cards = new ArrayList<>();

    private AppRegistry() {
    }

    public synchronized void register(Card card) {
        cards.add(card);
    }
}
