/*
 * Looks up the app named by the item's key, stores its icon and label on the item, then posts the
 * row update to the item's handler. When the package is not installed, only the stack trace is
 * printed, and the item and its row are left unchanged.
 */
package com.quarivik.supercleaner.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Loads the icon and label of an ignored app in the background, then shows them in its row.
 */
public final class IconLoadTask extends LambdaBase implements Function0<NoResult> {
    public final VirusIgnoreItem item;
    public final VirusIgnoreItem.ViewHolder holder;

    public IconLoadTask(VirusIgnoreItem item, VirusIgnoreItem.ViewHolder holder) {
        // Arity 0, matching invoke, which takes no arguments.
        super(0);
        this.item = item;
        this.holder = holder;
    }

    @Override
    public NoResult invoke() {
        try {
            PackageManager packageManager = item.context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(item.key, 0);
            item.icon = applicationInfo.loadIcon(packageManager);
            item.label = applicationInfo.loadLabel(packageManager).toString();
            // The view update goes through the item's handler rather than running here, so the row
            // is touched on that handler's thread and not on the thread that did the loading.
            item.handler.post(() -> VirusIgnoreItem.updateContent(item, holder));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return NoResult.INSTANCE;
    }
}
