/*
 * A no-argument callback that recursively deletes the owner's cache directory, logs an analytics
 * event and returns NoResult.INSTANCE.
 */
package com.quarivik.supercleaner.core;

public final class ClearCacheAction extends LambdaBase implements Function0 {
    public final CacheOwner owner;
    public ClearCacheAction(CacheOwner owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        FileUtils.deleteRecursively(owner.dir);
        Analytics.logEvent(StringDecoder.decode(""), null);
        return NoResult.INSTANCE;
    }
}
