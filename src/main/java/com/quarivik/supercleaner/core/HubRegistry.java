package com.quarivik.supercleaner.core;

import java.util.ArrayList;
import java.util.List;

/** The cards the hub shows. */
public final class HubRegistry {

    public static final List<Card> registry = new ArrayList<>();

    private HubRegistry() {
    }
}
