/*
 * When a duplicate-photo scan finishes, posts a task to the activity's content view that reloads
 * the activity's adapter with DuplicatePhotoStore's current results. The activity's adapter must
 * be assigned before the scan ends, or the refresh fails.
 */
package com.quarivik.supercleaner.core;

import com.oh.app.modules.photovideoclean.DuplicatePhotosActivity;

public final class DuplicatePhotosCallback implements DuplicatePhotoScanner.Listener {

    /**
     * Refreshes the adapter with the current scan results.
     */
    public static final void setDefaultSelection(DuplicatePhotosActivity activity) {
        Preconditions2.checkNotNullParameter(activity, StringDecoder.decode(""));
        ItemAdapter itemAdapter = activity.adapter;
        // A missing adapter is reported as an uninitialized property instead of the refresh being
        // silently skipped.
        if (itemAdapter == null) {
            Preconditions2.throwUninitializedProperty(StringDecoder.decode(""));
            throw null;
        }
        DuplicatePhotoStore manager = DuplicatePhotoStore.INSTANCE;
        itemAdapter.updateDataSet(DuplicatePhotoStore.current(), false);
    }

    @Override
    public void onScanFinished() {
        // Copied to a local so the posted lambda captures the activity itself rather than this
        // callback.
        final DuplicatePhotosActivity activity = this.activity;
        // Update UI should in main thread.
        activity.contentView.post(() -> setDefaultSelection(activity));
    }

    public DuplicatePhotosCallback(DuplicatePhotosActivity activity) {
        this.activity = activity;
    }

    public final DuplicatePhotosActivity activity;
}
