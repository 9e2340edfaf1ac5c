package com.quarivik.supercleaner.core;

import java.util.List;

/**
 * The variant this user is in for an A/B test: picked at random from the test's variants the first time,
 * then kept in the settings so the user stays in it.
 */
public final class SourceGroup {

    private static final PreferenceStore store = PreferenceStore.Companion.openStore(StringDecoder.decode(""));

    public final SourceDefinition definition;

    public SourceGroup(SourceDefinition definition) {
        this.definition = definition;
    }

    public final String getName() {
        String key = definition.getName();
        String chosen = store.getString(key, null);
        List<String> sources = definition.getSources();
        if (chosen == null || !sources.contains(chosen)) {
            chosen = sources.isEmpty() ? "" : sources.get(RandomHelper.INSTANCE.nextInt(sources.size()));
            store.putString(key, chosen);
        }
        return chosen;
    }
}
