/*
 * Starts and refreshes the ad attribution channel lookup from remote ad config. initAds and
 * refreshChannel read an app id, a channel and a flag from the config map, and they go on only
 * when both strings are non-empty. requestChannel and requestChannelRefresh build a JSON body and
 * pass it with a callback to ConfigClient; those callbacks call back in with a higher attempt
 * count, which stops at 3. The static flags initialized and pendingInit are shared with
 * AdStartCallback, which uses them to start one follow-up refresh. Errors are dropped unless debug
 * is on, in which case they are rethrown unchanged.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.os.Build;

import com.oh.ad.core.config.OhAdConfig;

import java.util.Map;

import org.json.JSONObject;

public final class AdSdkLoader {
    public static final AdSdkLoader INSTANCE = new AdSdkLoader();
    public static final String tag = StringDecoder.decode("");

    /**
     * AdStartCallback sets this to true just before it calls refreshChannel, so that follow-up
     * refresh runs at most once per process.
     */
    public static boolean initialized;

    /**
     * Must be true for AdStartCallback to start the follow-up refresh.
     */
    public static boolean pendingInit;

    public static final void initAds(AdSdkLoader loader, Context context) {
        String key = StringDecoder.decode("");
        Map ads = OhAdConfig.INSTANCE.optMap(null,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                key);
        String string = MapUtils.getString(ads,
                "",
                StringDecoder.decode(""));
        // A null string from the config becomes "", so the length checks below treat a missing
        // value and an empty one the same way.
        String appId = string != null ? string : "";
        String string2 = MapUtils.getString(ads,
                "", StringDecoder.decode(""));
        String channel = string2 != null ? string2 : "";
        boolean bool = MapUtils.getBoolean(ads, false,
                StringDecoder.decode(""));
        boolean z = true;
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The request is sent only when appId and channel are both non-empty; for example, appId
        // "x" with channel "" sends nothing.
        if (appId.length() <= 0) {
            z = false;
        }
        if (z && channel.length() > 0) {
            loader.requestChannel(context, appId, bool, 0);
        }
    }

    public final void requestChannel(Context context, String str, boolean z, int i) {
        // Attempts 0, 1 and 2 send a request; a retry that arrives with 3 returns here, so there
        // are at most three sends per start.
        if (i >= 3) {
            return;
        }
        try {
            String body = buildChannelBody(context, str, z);
            ConfigClient.INSTANCE.fetchConfig(str, body, new AdStartCallback(i, context, str, z));
        } catch (Throwable th) {
            Intrinsics.stringPlus(StringDecoder.decode(""), th);
            // In release builds the error is dropped and nothing is resent, because only the
            // callback schedules retries.
            if (AdDebugConfig.INSTANCE.isDebug()) {
                throw rethrow(th);
            }
        }
    }

    public final String buildRefreshBody(Context context) {
        String jSONObject;
        try {
            JSONObject jSONObject2 = new JSONObject();
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject put = jSONObject2.put(StringDecoder.decode(""), "");
            String cachedValueKey = StringDecoder.decode("");
            // Resolve the cached value once, shared across threads
            if (DeviceIds.cachedValue == null) {
                synchronized (DeviceIds.class) {
                    if (DeviceIds.cachedValue == null) {
                        DeviceIds.cachedValue = ValueResolver.resolve(context);
                    }
                }
            }
            // If resolve returns null, "" is stored, so the JSON field is always a string and
            // later calls do not run resolve again.
            if (DeviceIds.cachedValue == null) {
                DeviceIds.cachedValue = "";
            }
            put.put(cachedValueKey, DeviceIds.cachedValue)
                    .put(StringDecoder.decode(""), DeviceIds.getValue(context)).put(StringDecoder.decode(""), currentTimeMillis);
            jSONObject = jSONObject2.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject, StringDecoder.decode(""));
        } catch (Throwable th) {
            Intrinsics.stringPlus(StringDecoder.decode(""), th);
            if (AdDebugConfig.INSTANCE.isDebug()) {
                throw rethrow(th);
            }
            // In release builds a failed build returns "", and requestChannelRefresh still sends
            // that empty body.
            jSONObject = "";
        }
        return jSONObject;
    }

    public final void refreshChannel(Context context) {
        String key = StringDecoder.decode("");
        Map ads = OhAdConfig.INSTANCE.optMap(null,
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                key);
        String string = MapUtils.getString(ads,
                "",
                StringDecoder.decode(""));
        String appId = string != null ? string : "";
        String string2 = MapUtils.getString(ads,
                "", StringDecoder.decode(""));
        String channel = string2 != null ? string2 : "";
        boolean bool = MapUtils.getBoolean(ads, false,
                StringDecoder.decode(""));
        // The saved channel, not the config channel, is sent as the request channel; the config
        // channel only decides whether the request is sent.
        String str = AppPrefs.INSTANCE.getSavedChannel();
        CommonUtils.concat("", "", "");
        if (appId.length() > 0) {
            if (channel.length() > 0) {
                requestChannelRefresh(context, appId, str, bool, 0);
            }
        }
    }

    public final void requestChannelRefresh(Context context, String str, String str2, boolean z, int i) {
        if (i >= 3) {
            return;
        }
        // The callback carries attempt i, so a failed reply resends with i + 1.
        AdInitCallback callback = new AdInitCallback(i, context, str, str2, z);
        try {
            String body = buildRefreshBody(context);
            ConfigClient.INSTANCE.fetchConfigByTemplate(str, str2, body, callback);
        } catch (Throwable th) {
            Intrinsics.stringPlus(StringDecoder.decode(""), th);
            if (AdDebugConfig.INSTANCE.isDebug()) {
                throw rethrow(th);
            }
        }
    }

    /**
     * The body holds brand, model, the device value, the app channel, the flag, the current time
     * and the channel saved for this app id.
     */
    public final String buildChannelBody(Context context, String str, boolean z) {
        String jSONObject;
        try {
            JSONObject jSONObject2 = new JSONObject();
            long currentTimeMillis = System.currentTimeMillis();
            JSONObject put = jSONObject2.put(StringDecoder.decode(""), Build.BRAND).put(StringDecoder.decode(""), Build.MODEL).put(StringDecoder.decode(""), StringDecoder.decode("")).put(StringDecoder.decode(""), "")
                    .put(StringDecoder.decode(""), "")
                    .put(StringDecoder.decode(""), DeviceIds.getValue(context))
                    .put(StringDecoder.decode(""), "").put(StringDecoder.decode(""), AppContext.channel);
            put.put(StringDecoder.decode(""), z).put(StringDecoder.decode(""), currentTimeMillis).put(StringDecoder.decode(""), AppPrefs.INSTANCE.getChannelFor(str));
            jSONObject = jSONObject2.toString();
            Intrinsics.checkNotNullExpressionValue(jSONObject, StringDecoder.decode(""));
        } catch (Throwable th) {
            Intrinsics.stringPlus(StringDecoder.decode(""), th);
            if (AdDebugConfig.INSTANCE.isDebug()) {
                throw rethrow(th);
            }
            jSONObject = "";
        }
        return jSONObject;
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased and does nothing at runtime; because T is inferred as an
        // unchecked type at call sites, checked throwables pass through without being wrapped.
        throw (T) thrown;
    }
}
