// Stand-in for the ad layer (ad services are not rebuilt): it keeps the options it is given and fills no ad.
package com.oh.ad.core;

import android.content.Context;

import com.quarivik.supercleaner.core.AdPolicy;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OhAds {
    public static final OhAds INSTANCE = new OhAds();

    public InitOptions options;

    private OhAds() {
    }

    public void init(Context context, InitOptions options) {
        this.options = options;
    }

    /** The Baidu content-feed app id from the ad config: with no ad config there is none. */
    public String getBaiduAppId() {
        return "";
    }

    public static final class InitOptions {
        public String channel;
        public Boolean autoClose;
        public boolean debug;
        public AdPolicy adPolicy;

        public InitOptions(DefaultConstructorMarker marker) {
        }
    }
}
