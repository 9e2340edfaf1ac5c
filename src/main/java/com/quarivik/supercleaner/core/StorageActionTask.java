/*
 * Zero-argument task that turns a storage entry name into a cache action. invoke picks a label
 * from the name and checks its inputs. It then logs an analytics event with the name and label,
 * hands TaskDispatcher a StorageActionEvent carrying context, label, name and cache type, and
 * returns NoResult.INSTANCE. The fields are fixed at construction, so each invoke sends the same
 * event again.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;

public final class StorageActionTask extends LambdaBase implements Function0 {
    public final int cacheType;
    public final Context context;
    public final String name;

    public StorageActionTask(String str, Context context, int i) {
        super(0);
        this.name = str;
        this.context = context;
        this.cacheType = i;
    }

    @Override
    public Object invoke() {
        String str;
        String str2 = this.name;
        // The hashCode switch narrows the name to one branch, and that branch yields the string
        // decoded into the label. Names with no matching hash fall to the default branch.
        switch (str2.hashCode()) {
            case -2012721622:
                str2.equals(StringDecoder.decode(""));
                str = "";
                break;
            case -1537627936:
                if (!str2.equals(StringDecoder.decode(""))) {
                    str = "";
                    break;
                }
                str = "";
                break;
            case -833773083:
                str2.equals(StringDecoder.decode(""));
                str = "";
                break;
            case 2694997:
                str2.equals(StringDecoder.decode(""));
                str = "";
                break;
            case 788572250:
                str2.equals(StringDecoder.decode(""));
                str = "";
                break;
            case 1047724624:
                if (!str2.equals(StringDecoder.decode(""))) {
                    str = "";
                    break;
                }
                str = "";
                break;
            case 1333413357:
                str2.equals(StringDecoder.decode(""));
                str = "";
                break;
            case 2017201876:
                str2.equals(StringDecoder.decode(""));
                str = "";
                break;
            default:
                str = "";
                break;
        }
        String decode = StringDecoder.decode(str);
        CacheCleaner cacheCleaner = CacheCleaner.INSTANCE;
        Context context = this.context;
        Preconditions2.checkNotNullExpressionValue(context, StringDecoder.decode(""));
        String name = this.name;
        int i = this.cacheType;
        // A throw of null raises NullPointerException, so a missing cleaner stops the task before
        // any check, log or dispatch.
        if (cacheCleaner == null) {
            throw null;
        }
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkNotNull(decode, StringDecoder.decode(""));
        Preconditions2.checkNotNull(name, StringDecoder.decode(""));
        Preconditions2.checkStringArg(StringDecoder.decode(""), decode);
        // Logging happens before dispatch, so the event is recorded even if dispatching then
        // fails.
        Analytics.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), name, StringDecoder.decode(""), decode);
        TaskDispatcher.INSTANCE.dispatch(context, new StorageActionEvent(context, decode, name, i));
        return NoResult.INSTANCE;
    }
}
