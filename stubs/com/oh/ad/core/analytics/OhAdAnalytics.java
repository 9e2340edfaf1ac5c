// Stand-in for the ad layer's analytics (ad services are not rebuilt): it sends no event anywhere.
package com.oh.ad.core.analytics;

public final class OhAdAnalytics {
    public static final OhAdAnalytics INSTANCE = new OhAdAnalytics();

    private OhAdAnalytics() {
    }

    /** An event with its name, then pairs of parameter name and value. */
    public void logEvent(String eventName, String... params) {
    }
}
