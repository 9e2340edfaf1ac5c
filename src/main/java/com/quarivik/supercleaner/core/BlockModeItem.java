/*
 * List row model for a block-mode setting, holding a title, a subtitle and a switch state. The
 * adapter builds a BlockModeViewHolder from the call_assistant_block_mode_item layout through
 * onCreateViewHolder. onBindViewHolder then copies the three values onto that holder's views.
 * Items compare by identity, so two rows with the same text stay distinct entries.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

public final class BlockModeItem extends AbstractListItem {
    /**
     * Mutable, so the switch state can change after construction; the switch only shows a new
     * value once the row is bound again.
     */
    public boolean checked;
    public final String title;
    public final String subtitle;

    public static final class BlockModeViewHolder extends BaseViewHolder {

        public final TextView titleLabel;

        public final TextView subtitleLabel;

        public final SwitchCompat toggleSwitch;

        /**
         * Looks up the three child views once, runs a not-null check on each lookup before
         * casting, and keeps them in final fields, so binding never repeats findViewById.
         */
        public BlockModeViewHolder(View view, ItemAdapter<?> itemAdapter) {
            super(view, itemAdapter, false);
            Preconditions2.checkNotNull(view, StringDecoder.decode(""));
            View titleView = view.findViewById(R.id.title_label);
            Preconditions2.checkNotNullExpressionValue(titleView, StringDecoder.decode(""));
            this.titleLabel = (TextView) titleView;
            View subtitleView = view.findViewById(R.id.subtitle_label);
            Preconditions2.checkNotNullExpressionValue(subtitleView, StringDecoder.decode(""));
            this.subtitleLabel = (TextView) subtitleView;
            View switchView = view.findViewById(R.id.toggle_switch_view);
            Preconditions2.checkNotNullExpressionValue(switchView, StringDecoder.decode(""));
            this.toggleSwitch = (SwitchCompat) switchView;
        }
    }

    /**
     * Payloads are ignored, so every partial update rebinds title, subtitle and switch together.
     * The holder cast assumes this item's onCreateViewHolder produced the holder.
     */
    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        BlockModeViewHolder blockModeViewHolder = (BlockModeViewHolder) viewHolder;
        Preconditions2.checkNotNull(blockModeViewHolder, StringDecoder.decode(""));
        blockModeViewHolder.titleLabel.setText(this.title);
        blockModeViewHolder.subtitleLabel.setText(this.subtitle);
        blockModeViewHolder.toggleSwitch.setChecked(this.checked);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions2.checkNotNull(view, StringDecoder.decode(""));
        return new BlockModeViewHolder(view, itemAdapter);
    }

    /**
     * Both texts go through a not-null check before being stored as final fields.
     */
    public BlockModeItem(String title, String subtitle) {
        super();
        CommonUtils.checkTwoNotNull(StringDecoder.decode(""), title, StringDecoder.decode(""), subtitle);
        this.title = title;
        this.subtitle = subtitle;
    }

    /**
     * Identity equality paired with one class-wide hash still keeps the equals/hashCode contract:
     * an equal object is the same object, so the hashes match. Every item does land in the same
     * hash bucket.
     */
    @Override
    public boolean equals(Object obj) {
        return this == obj;
    }

    @Override
    public int hashCode() {
        return BlockModeItem.class.hashCode();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.call_assistant_block_mode_item;
    }
}
