/*
 * Sends an ad event to the config server through ConfigClient.sendReport, with the stored user id
 * and an app id read from the ad config.
 */
package com.quarivik.supercleaner.core;

import com.oh.ad.core.config.OhAdConfig;

/**
 * 广告请求方法
 */
public final class AdReporter {

    public static final String TAG = StringDecoder.decode("");

    public static final AdReporter INSTANCE = new AdReporter();

    public final void report(AdReportEvent event) {
        Preconditions2.stringPlus(StringDecoder.decode(""), event);
        if (AdDebugConfig.INSTANCE == null) {
            throw null;
        }
        String userId = AppPrefs.INSTANCE.getUserId();
        // While no user id is stored, nothing is sent and the event is dropped.
        if (userId.length() == 0) {
            return;

        }
        String key = StringDecoder.decode("");
        Preconditions2.checkNotNullParameter(key, StringDecoder.decode(""));
        String appId = MapUtils.getString(OhAdConfig.INSTANCE.optMap(null, StringDecoder.decode(""), StringDecoder.decode(""), key), "", StringDecoder.decode(""));
        // A missing app id is sent as an empty string instead of null.
        if (appId == null) {
            appId = "";
        }
        ConfigClient.INSTANCE.sendReport(appId, userId, StringDecoder.decode(""), event);
    }

}
