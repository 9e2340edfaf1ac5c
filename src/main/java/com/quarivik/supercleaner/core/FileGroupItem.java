/*
 * Abstract list item tied to one FileTypeInfo and a Context, which leaves check state and data
 * binding to subclasses. Its view holder passes the view and adapter up to BaseViewHolder.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.view.View;

import com.oh.clean.data.FileTypeInfo;

public abstract class FileGroupItem extends AbstractListItem<FileGroupItem.FileGroupViewHolder> {

    public final Context context;
    public final FileTypeInfo fileTypeInfo;
    /**
     * Starts at 1 in the constructor; the field is public and mutable.
     */
    public int displayMode;

    public FileGroupItem(Context context, FileTypeInfo fileTypeInfo) {
        super();
        Preconditions2.checkNotNullParameter(context, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(fileTypeInfo, StringDecoder.decode(""));
        this.context = context;
        this.fileTypeInfo = fileTypeInfo;
        this.displayMode = 1;
    }

    public final Context getContext() {
        return this.context;
    }

    public abstract void setChecked(boolean value);

    public abstract void bindData(FileGroupData data);

    public static class FileGroupViewHolder extends BaseViewHolder {

        public FileGroupViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter, false);
            // The view is null-checked only after super because Java requires the super call to
            // come first in a constructor.
            Preconditions2.checkNotNullParameter(view, StringDecoder.decode(""));
        }
    }
}
