// Stand-in for the ad layer's debug switch (ad services are not rebuilt).
package com.quarivik.supercleaner.core;

public final class AdDebugConfig {
    public static final AdDebugConfig INSTANCE = new AdDebugConfig();

    private AdDebugConfig() {
    }
}
