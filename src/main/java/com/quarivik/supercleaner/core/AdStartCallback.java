/*
 * Handles the reply to the first channel request. On a non-null code and channel it saves the
 * nature flag and attribution channel to preferences and the ad SDK, queues ready and invalidation
 * tasks, and logs the code. A null code or channel resends the request after 300 ms with the
 * attempt raised by one, up to AdSdkLoader's limit of 3. A success can also start one follow-up
 * refresh through AdSdkLoader's static flags.
 */
package com.quarivik.supercleaner.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oh.ad.core.OhAds;
import com.oh.ad.core.analytics.OhAdAnalytics;

public final class AdStartCallback extends LambdaBase implements BiInvoker {
    public final int attempt;
    public final Context context;
    public final String appKey;
    public final boolean enabled;

    /**
     * Resends through requestChannel with attempt + 1; that method stops at 3.
     */
    public static final void retryChannel(Context context,
                                          String appId, boolean enabled, int attempt) {
        CommonUtils.checkArguments("", context, "", appId);
        AdSdkLoader.INSTANCE.requestChannel(context, appId, enabled, attempt + 1);
    }

    public AdStartCallback(int attempt, Context context, String appKey, boolean enabled) {
        super(2);
        this.attempt = attempt;
        this.context = context;
        this.appKey = appKey;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        Integer num = (Integer) o;
        String channel = (String) o1;
        CommonUtils.newEmptyBuilder("").append(StringDecoder.decode(""))
                .append(attempt).append(StringDecoder.decode("")).append(num)
                .append(StringDecoder.decode("")).append((Object) channel).toString();
        if (num != null && channel != null) {
            boolean z;
            // Code 2 forces the flag to true; any other code sets it only when the app channel
            // equals the fixed decoded value, and the SDK receives the inverse.
            if (num.intValue() != 2) {
                z = Intrinsics.areEqual(AppContext.channel,
                        StringDecoder.decode(""));
            } else {
                z = true;
            }
            Preferences.INSTANCE.of(AppPrefs.PREFS_FILE).putBoolean(AppPrefs.NATURE_MARK_KEY, z);
            AppPrefs.INSTANCE.setAttributeChannel(channel);

            OhAds.INSTANCE.setNatureChannelPrejudge(!z);
            OhAds.INSTANCE.setAttributeChannelPrejudge(channel);
            OhAds.INSTANCE.setNatureChannel(!z);
            OhAds.INSTANCE.setAttributeChannel(channel);

            // Unlike the refresh callback, this one also queues ChannelReadyTask, submitted before
            // the invalidation task.
            AsyncRunner.execute(new ChannelReadyTask(context));
            AsyncRunner.execute(new ChannelInvalidateTask(context));
            OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    num.toString());
            // The follow-up refresh needs a code other than 2, pendingInit set and initialized
            // still false. initialized is set before the context check, so a context that is not
            // an Application uses up the one chance without any refresh.
            if (num != null && num.intValue() != 2 &&
                    AdSdkLoader.pendingInit &&
                    !AdSdkLoader.initialized) {
                AdSdkLoader.initialized = true;
                Context context = this.context;
                if (context instanceof Application) {
                    AdSdkLoader.INSTANCE.refreshChannel(context);
                }
            }
        } else {
            // On failure the fields are copied to locals so the delayed lambda resends this
            // callback's own request.
            Handler handler = new Handler(Looper.getMainLooper());
            final Context context = this.context;
            final String str2 = this.appKey;
            final boolean z2 = this.enabled;
            final int i = this.attempt;
            handler.postDelayed(() -> retryChannel(context, str2, z2, i), 300);
        }
        return NoResult.INSTANCE;
    }
}
