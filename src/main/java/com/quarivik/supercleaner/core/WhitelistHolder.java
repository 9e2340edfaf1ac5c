/*
 * Keeps one static, mutable set of whitelist strings shared across the app.
 */
package com.quarivik.supercleaner.core;

import java.util.HashSet;
import java.util.Set;

public class WhitelistHolder
        implements Marker {

    public static final Set<String> whitelist = new HashSet();

}
