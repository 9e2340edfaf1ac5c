/*
 * Opens the download cleaner screen from the owner's context, then logs an analytics event with no
 * parameters and returns NoResult to its caller.
 */
package com.quarivik.supercleaner.core;

import android.content.Intent;

import com.oh.app.modules.downloadcleaner.DownloadCleanerActivity;

public final class OpenDownloadCleanerAction
        extends LambdaBase
        implements Function0 {
    
    public final ActionOwner owner;
    
    public OpenDownloadCleanerAction(ActionOwner owner) {
        super(0);
        this.owner = owner;
    }
    
    @Override
    public Object invoke() {
        owner.context
                .startActivity(new Intent(owner.context, DownloadCleanerActivity.class));
        Analytics.logEvent(StringDecoder
                .decode(""), null);
        return NoResult.INSTANCE;
    }
}
