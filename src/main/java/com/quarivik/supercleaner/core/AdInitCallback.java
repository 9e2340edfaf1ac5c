/*
 * Handles the reply to a template-based channel refresh request. When both the code and the
 * channel are non-null, it saves a nature flag and the attribution channel to preferences and to
 * the ad SDK, queues an invalidation task and logs the code to analytics. When either is null, it
 * schedules the same request again on the main looper after 300 ms with the attempt raised by one.
 * AdSdkLoader.requestChannelRefresh creates this callback and stops once the attempt reaches 3.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.oh.ad.core.OhAds;
import com.oh.ad.core.analytics.OhAdAnalytics;

/**
 * A two-argument callback (super(2)) that keeps the original request parameters so a failed reply
 * can resend them unchanged.
 */
public final class AdInitCallback extends LambdaBase implements BiInvoker {
    public final int attempt;
    public final Context context;
    public final String appKey;
    public final String channel;
    public final boolean enabled;

    /**
     * Starts the refresh again with attempt + 1; requestChannelRefresh returns without sending
     * once that value reaches 3, which ends the retry chain.
     */
    public static final void retryInit(Context context,
                                       String appId,
                                       String channel,
                                       boolean enabled,
                                       int attempt) {
        Intrinsics.checkNotNullParameter(context,
                StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(appId,
                StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(channel,
                StringDecoder.decode(""));
        AdSdkLoader.INSTANCE.requestChannelRefresh(context,
                appId,
                channel, enabled,
                attempt + 1);
    }

    public AdInitCallback(int attempt, Context context, String appKey, String channel, boolean enabled) {
        super(2);
        this.attempt = attempt;
        this.context = context;
        this.appKey = appKey;
        this.channel = channel;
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
            // Code 2 always sets the flag; any other code sets it only when AppContext.channel
            // equals the fixed decoded value. For example, code 1 with a different app channel
            // gives z = false, so the SDK receives nature channel true.
            if (num.intValue() != 2) {
                z = Intrinsics.areEqual(AppContext.channel,
                        StringDecoder.decode(""));
            } else {
                z = true;
            }
            // The flag is saved as stored, but every SDK setter below receives its inverse, both
            // for the prejudge values and for the final values.
            Preferences.INSTANCE.of(AppPrefs.PREFS_FILE).putBoolean(AppPrefs.NATURE_MARK_KEY, z);
            AppPrefs.INSTANCE.setAttributeChannel(channel);

            OhAds.INSTANCE.setNatureChannelPrejudge(!z);
            OhAds.INSTANCE.setAttributeChannelPrejudge(channel);
            OhAds.INSTANCE.setNatureChannel(!z);
            OhAds.INSTANCE.setAttributeChannel(channel);

            AsyncRunner.execute(new ChannelInvalidateTask(
                    context));
            OhAdAnalytics.INSTANCE.logEvent(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    num.toString());
        } else {
            // A null code or channel counts as failure; the fields are copied to locals so the
            // delayed lambda resends exactly this callback's request.
            Handler handler = new Handler(Looper.getMainLooper());
            final Context context = this.context;
            final String str2 = this.appKey;
            final String str3 = this.channel;
            final boolean z2 = this.enabled;
            final int i = this.attempt;
            handler.postDelayed(() -> retryInit(context, str2, str3, z2, i), 300);
        }
        return NoResult.INSTANCE;
    }
}
