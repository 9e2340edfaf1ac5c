/*
 * Holds one shared registry of Product items, built once in the static initializer. The
 * initializer opens a preference store and an item registry, then seeds the registry with a map
 * filled from six string arguments. Callers add further products through INSTANCE.register.
 */
package com.quarivik.supercleaner.core;

import java.util.HashMap;
import java.util.Map;

public final class ProductRegistry {

    public final static String TAG = StringDecoder.decode("");
    public final static String nameKey;
    public final static String valueKey;
    public final static String modeKey;
    public final static ProductRegistry INSTANCE;
    public final static PreferenceStore logger;
    public final static ItemRegistry<Product> items;

    static {
        StringDecoder.decode("");
        nameKey = StringDecoder.decode("");
        valueKey = StringDecoder.decode("");
        modeKey = StringDecoder.decode("");
        INSTANCE = new ProductRegistry();
        logger = PreferenceStore.Companion.openStore(StringDecoder.decode(""));
        items = new ItemRegistry<>(StringDecoder.decode(""));

        Map values = AdviceConfig.fillMap(new HashMap<>(), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""),
                StringDecoder.decode(""));
        // A null map throws during class initialization, so the JVM reports an
        // ExceptionInInitializerError and any later use of the class fails.
        if (values == null) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
        // The seeded map goes in before any register call can run, because register needs the
        // class initialized.
        items.setAll((HashMap) values);
    }

    public void register(Product product) {
        Preconditions2.checkNotNull(product, StringDecoder.decode(""));
        items.add(product);
    }
}
