/*
 * Describes one ad slot's display settings and starts from fixed defaults. It also keeps a shared
 * static cache of configs that is replaced with an empty map whenever OhAdConfig reports a
 * configuration change. getCacheKey builds the string used to tell configs apart.
 */
package com.quarivik.supercleaner.core;

import com.oh.ad.core.config.OhAdConfig;

import java.util.HashMap;

public final class AdSlotConfig {

    /**
     * Slot and type are final, so they identify the config for its whole life. The rest of the
     * fields are public and can be changed after construction.
     */
    public final String slot;
    public final String type;

    /**
     * Fields the constructor leaves alone keep Java defaults: preload and useCache are false,
     * maxLoads, retryCount, fillTimeout and priorityLevel are 0, and ratio is 0.0.
     */
    public boolean enabled;
    public boolean preload;
    public boolean useCache;
    public int maxLoads;
    public float ratio;
    public int retryCount;
    public String title;
    public String subtitle;
    public int expireSeconds;
    public int fillTimeout;
    public int priorityLevel;
    public int loadTimeoutMillis;
    public boolean autoRefresh;
    public int imageWidth;
    public int imageHeight;
    public float iconWidth;
    public float iconHeight;
    public int videoWidth;
    public int videoHeight;

    public boolean showClose;
    public boolean showLogo;
    public boolean allowSkip;
    public boolean allowClick;
    public boolean allowReward;

    public String extraA;
    public String extraB;

    public AdSlotConfig(String slot, String type, AdSpec spec) {
        this.slot = slot;
        this.type = type;
        this.enabled = true;
        this.title = StringDecoder.decode("");
        this.subtitle = "";
        this.expireSeconds = 1800;
        this.loadTimeoutMillis = 3000;
        this.autoRefresh = true;
        this.imageWidth = 1080;
        this.imageHeight = 568;
        this.iconWidth = 330.0F;
        this.iconHeight = 220.0F;
        this.videoWidth = 1080;
        this.videoHeight = 1920;
        this.showClose = true;
        this.showLogo = true;
        this.allowSkip = true;
        this.allowClick = true;
        this.allowReward = true;
        this.extraA = "";
        this.extraB = "";
    }

    public static final Companion Companion;
    /**
     * This field is not final so that the listener below can swap in a fresh map. Readers see
     * whichever map is current at the time they read it.
     */
    public static HashMap<String, AdSlotConfig> configs;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        Companion = new Companion(null);
        configs = new HashMap<>();
        // Cached configs are dropped whenever the ad configuration changes
        OhAdConfig.INSTANCE.addConfigChangedListener(new OhAdConfig.OhConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                // The map is replaced rather than cleared. Code still holding the old map keeps
                // its old entries, but later lookups through configs start empty.
                configs = new HashMap<>();
            }
        });
    }

    public final String getCacheKey() {
        // The key is a decoded prefix, then type, slot and subtitle joined by underscores. With
        // type "native", slot "home" and the default empty subtitle, it ends in "native_home_".
        return StringDecoder.decode("") + type + "_" + slot + "_" + subtitle;
    }

    public static final class Companion {
        public Companion(AdSpec marker) {
        }
    }
}
