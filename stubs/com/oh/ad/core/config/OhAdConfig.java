// Stand-in for the ad layer's remote ad configuration (ad services are not rebuilt): it holds no config.
package com.oh.ad.core.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OhAdConfig {
    public static final OhAdConfig INSTANCE = new OhAdConfig();

    public interface OhConfigChangedListener {
        void onConfigChanged();
    }

    private final List<OhConfigChangedListener> listeners = new ArrayList<>();

    private OhAdConfig() {
    }

    public void addConfigChangedListener(OhConfigChangedListener listener) {
        listeners.add(listener);
    }

    /** The map found under the path in the ad config; with no config it is always empty. */
    public Map<String, Object> optMap(Map<String, ?> fallback, String... path) {
        return new HashMap<>();
    }
}
