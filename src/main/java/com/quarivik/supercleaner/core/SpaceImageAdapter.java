/*
 * A list row for one category of files. It shows an icon, a title, a total size and a description,
 * and it collects files through addFile, kept largest first and unique by path. Binding shows
 * either a loading state with a progress bar or a loaded state that starts a chain of preview
 * loads. In that chain each image request's listener posts the next request to the row's handler,
 * so the four preview slots fill one after another. Tapping the row opens a detail screen for the
 * type of the largest file.
 */
package com.quarivik.supercleaner.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.modules.spaceclean.SpaceDetailActivity;
import com.oh.clean.data.FileTypeInfo;

import java.util.ArrayList;
import java.util.List;

public final class SpaceImageAdapter extends AbstractListItem {

    public final Context context;
    /**
     * While true, loadPreview returns at once, so any preview chain in progress stops at its next
     * step.
     */
    public boolean paused;

    public final String title;
    public final int iconRes;
    public final String desc;
    public boolean loading;
    /**
     * Sum of the sizes of every file accepted by addFile. Zero selects the dimmer size colour and
     * shows the description.
     */
    public long totalSize;
    /**
     * Kept in descending size order with no two entries sharing a path, as long as entries are
     * added only through addFile.
     */
    public final List<FileTypeInfo> files;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the row. Posting through
     * it makes each next preview load run after the current listener callback has returned.
     */
    public final Handler handler;

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder vh, int position, List payloads) {
        SpaceImageViewHolder viewHolder = (SpaceImageViewHolder) vh;
        viewHolder.icon.setImageResource(this.iconRes);
        viewHolder.title.setText(this.title);
        viewHolder.size.setText(SizeFormatter.INSTANCE.formatSize(this.totalSize, true));
        TextView label;
        Context labelContext;
        int colorRes;
        // Both branches use the same label and context; only the colour differs, dimmer when
        // nothing was found.
        if (this.totalSize == 0L) {
            label = viewHolder.size;
            labelContext = this.context;
            colorRes = com.oh.app.R.color.black_36_transparent;
        } else {
            label = viewHolder.size;
            labelContext = this.context;
            colorRes = com.oh.app.R.color.space_size_label_positive;
        }

        label.setTextColor(ContextCompat.getColor(labelContext, colorRes));
        viewHolder.desc.setText(this.desc);
        viewHolder.itemView.setOnClickListener(view -> openDetail(this, view));
        // Android visibility values: 4 is INVISIBLE, 0 is VISIBLE and 8 is GONE. Making the
        // preview area INVISIBLE rather than GONE keeps its space in the layout while loading.
        if (this.loading) {
            viewHolder.previewContainer.setVisibility(4);
            viewHolder.progressBar.setVisibility(0);
            viewHolder.desc.setVisibility(8);
        } else {
            viewHolder.previewContainer.setVisibility(0);
            viewHolder.progressBar.setVisibility(8);
            // The description is shown only when the total is zero; otherwise it keeps whatever
            // visibility the view already had, such as GONE from an earlier loading bind.
            if (this.totalSize == 0L) {
                viewHolder.desc.setVisibility(0);
            }

            // Starts the chain with the largest file in the first slot.
            this.loadPreview(0, viewHolder.preview1, viewHolder);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View contentView, ItemAdapter adapter) {
        return new SpaceImageViewHolder(contentView, adapter);
    }

    // Loads the preview images one after another into the four preview slots.
    public final void loadPreview(int index, AppCompatImageView previewView, SpaceImageViewHolder holder) {
        // The chain ends when the row is paused, when there is no target view (after the fourth
        // slot), or when the index runs past the end of the file list.
        if (!this.paused) {
            if (previewView != null) {
                if (index < this.files.size()) {
                    String path = this.files.get(index).path;
                    ImageListener listener = new ImageListener() {
                        @Override
                        public boolean onLoadFailed(DecodeFailedException e, Object model, LoadTarget target, boolean firstEver) {
                            // A failed load keeps the same slot and tries the next file, so a
                            // broken image leaves no gap. For example, if file 0 fails, file 1
                            // goes into preview1.
                            handler.post(() -> loadPreview(index + 1, previewView, holder));
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, LoadTarget target, DataSource source, boolean firstEver) {
                            // move on to the next slot; there is none after the fourth
                            handler.post(() -> loadPreview(index + 1,
                                    previewView == holder.preview1 ? holder.preview2
                                            : (previewView == holder.preview2 ? holder.preview3
                                            : (previewView == holder.preview3 ? holder.preview4 : null)),
                                    holder));
                            return false;
                        }
                    };
                    ImageRequest request = ImageLoader.with(this.context).load(path);
                    request.listeners = null;
                    ArrayList imageListeners = new ArrayList();
                    // The request ends up with a fresh list that holds only this row's listener.
                    request.listeners = imageListeners;
                    imageListeners.add(listener);
                    ((ImageRequest) request.prepare()).into(previewView);
                }

            }
        }
    }

    /**
     * Does nothing when no files have been added. The extra carries the type of the first,
     * largest, file.
     */
    public static final void openDetail(SpaceImageAdapter item, View view) {
        if (!item.files.isEmpty()) {
            Intent intent = new Intent(item.context, SpaceDetailActivity.class);
            intent.putExtra(StringDecoder.decode(""), item.files.get(0).type);
            // FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP
            intent.addFlags(603979776);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(item.context instanceof Activity)) {
                // FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(268435456);
            }

            item.context.startActivity(intent);
        }

    }

    // Adds a file once, keeping the list ordered by size, largest first.
    public final void addFile(FileTypeInfo fileInfo) {
        // Paths are compared with TextUtils.equals, which treats two nulls as equal. A duplicate
        // leaves both the list and the total unchanged.
        for (FileTypeInfo info : this.files) {
            if (TextUtils.equals(info.path, fileInfo.path)) {
                return;
            }
        }

        boolean inserted = false;
        int count = this.files.size();

        // Inserts before the first strictly smaller entry, so equal sizes keep their arrival
        // order. With sizes [9, 5, 5], adding 7 lands at index 1 and adding 5 lands at the end.
        for (int i = 0; i < count; i++) {
            if (fileInfo.size > this.files.get(i).size) {
                this.files.add(i, fileInfo);
                inserted = true;
                break;
            }
        }

        if (!inserted) {
            this.files.add(fileInfo);
        }

        // The total grows only for files that were actually added.
        this.totalSize += fileInfo.size;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by identity, so two rows with the same content are still different.
        return this == other;
    }

    @Override
    public int hashCode() {
        // Combines the fields with factor 31. The value changes whenever addFile changes files or
        // totalSize.
        return (((this.context.hashCode() * 31 + this.title.hashCode()) * 31 + Long.hashCode(this.totalSize)) * 31 + this.files.hashCode()) * 31 + this.handler.hashCode();
    }

    public SpaceImageAdapter(Context context, String title, int iconRes, String desc) {
        super();
        this.context = context;
        this.title = title;
        this.iconRes = iconRes;
        this.desc = desc;
        this.files = new ArrayList<>();
        this.handler = new Handler();
    }

    @Override
    public int getLayoutResId() {
        return com.oh.app.R.layout.space_clean_home_image_item;
    }

    /**
     * Looks up each child view once by id. The casts require the inflated layout to use these view
     * types.
     */
    public static final class SpaceImageViewHolder extends BaseViewHolder {

        public final AppCompatImageView icon;
        public final TextView title;
        public final TextView size;
        public final TextView desc;
        public final AppCompatImageView preview1;
        public final AppCompatImageView preview2;
        public final AppCompatImageView preview3;
        public final AppCompatImageView preview4;
        public final View previewContainer;
        public final ProgressBar progressBar;

        public SpaceImageViewHolder(View containerView, ItemAdapter<?> adapter) {
            super(containerView, adapter, false);
            View found = containerView.findViewById(com.oh.app.R.id.icon_image_view);
            this.icon = (AppCompatImageView) found;
            found = containerView.findViewById(com.oh.app.R.id.title_label);
            this.title = (TextView) found;
            found = containerView.findViewById(com.oh.app.R.id.size_label);
            this.size = (TextView) found;
            found = containerView.findViewById(com.oh.app.R.id.desc_label);
            this.desc = (TextView) found;
            found = containerView.findViewById(com.oh.app.R.id.preview_image_view_1);
            this.preview1 = (AppCompatImageView) found;
            found = containerView.findViewById(com.oh.app.R.id.preview_image_view_2);
            this.preview2 = (AppCompatImageView) found;
            found = containerView.findViewById(com.oh.app.R.id.preview_image_view_3);
            this.preview3 = (AppCompatImageView) found;
            found = containerView.findViewById(com.oh.app.R.id.preview_image_view_4);
            this.preview4 = (AppCompatImageView) found;
            found = containerView.findViewById(com.oh.app.R.id.preview_image_container);
            this.previewContainer = found;
            found = containerView.findViewById(com.oh.app.R.id.progress_bar);
            this.progressBar = (ProgressBar) found;
        }
    }
}
