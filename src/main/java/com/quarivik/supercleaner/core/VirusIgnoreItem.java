/*
 * List row for one ignored entry, identified by its key, that shows an icon and a label in a
 * RecyclerView and lets the user remove it. When no icon is set yet, binding starts a background
 * load, and updateContent later copies the icon and label into the holder unless the item is
 * marked removed. Tapping the remove button runs animateRemove, whose end action calls
 * notifyRemoved, which passes the item and its key to the onRemove callback.
 */
package com.quarivik.supercleaner.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class VirusIgnoreItem extends AbstractListItem {

    public Drawable icon;

    public String label;

    // When set, loaded content is no longer applied to the holder.
    public boolean removed;

    public final Context context;

    public final String key;

    public final BiInvoker<VirusIgnoreItem, String, NoResult> onRemove;

    public final Handler handler;

    @SuppressWarnings("unchecked")
    public VirusIgnoreItem(Context context, String key, BiInvoker<? super VirusIgnoreItem, ? super String, NoResult> onRemove) {
        super();
        this.context = context;
        this.key = key;
        this.onRemove = (BiInvoker<VirusIgnoreItem, String, NoResult>) onRemove;
        this.handler = new Handler();
    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder contentHolder, int posInList, List payloads) {
        ViewHolder holder = (ViewHolder) contentHolder;
        // The icon stays null until a load assigns it, so each bind before then starts another
        // task.
        if (icon == null) {
            // Icon and label are loaded in the background.
            Dispatcher.invoke(new IconLoadTask(this, holder));
        }
        // Clears the offset animateRemove leaves behind, since a recycled holder may still be slid
        // off screen.
        holder.container.setTranslationX(0.0F);
        holder.icon.setImageDrawable(icon);
        holder.title.setText(label);
        holder.removeButton.setOnClickListener(view -> animateRemove(holder, this, view));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View contentView, ItemAdapter parentAdapter) {
        return new ViewHolder(contentView, parentAdapter);
    }

    @Override
    public boolean equals(Object other) {
        // Identity only: two items with the same key are still distinct.
        return this == other;
    }

    @Override
    public int hashCode() {
        // Mixes context, key, icon and label with factor 31, where a null icon or label adds 0;
        // the value therefore differs before and after they are assigned.
        int result = context.hashCode() * 31;
        result = Hashes.combine(key, result, 31);
        Drawable drawable = icon;
        result = (result + (drawable == null ? 0 : drawable.hashCode())) * 31;
        String text = label;
        return result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_virus_ignore;
    }

    public static final void updateContent(VirusIgnoreItem item, ViewHolder holder) {
        if (!item.removed) {
            holder.icon.setImageDrawable(item.icon);
            holder.title.setText(item.label);
        }
    }

    // Slides the row out to the left, then reports the removal.
    public static final void animateRemove(ViewHolder holder, VirusIgnoreItem item, View view) {
        // Moves the container left by its full width over 100 ms, so it ends just past the left
        // edge; onRemove is called only once the animation finishes.
        ViewCompat.animate(holder.container)
                .translationX(-(float) holder.container.getWidth())
                .setDuration(100L)
                .setInterpolator(new BezierInterpolator(0.4F, 0.0F, 0.2F, 1.0F))
                .withEndAction(() -> notifyRemoved(item))
                .start();
    }

    public static final void notifyRemoved(VirusIgnoreItem item) {
        item.onRemove.invoke(item, item.key);
    }

    public static final class ViewHolder extends SelectableViewHolder {

        public final TextView title;

        public final ImageView icon;

        public final Button removeButton;

        public final ConstraintLayout container;

        public ViewHolder(View contentView, ItemAdapter<?> parentAdapter) {
            super(contentView, parentAdapter);
            title = contentView.findViewById(R.id.title_text_view);
            icon = contentView.findViewById(R.id.icon_image_view);
            removeButton = contentView.findViewById(R.id.remove_button);
            container = contentView.findViewById(R.id.item_container);
        }
    }
}
