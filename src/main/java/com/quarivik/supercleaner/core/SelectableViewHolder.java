package com.quarivik.supercleaner.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of an expandable row: a click selection expands or collapses its item.
 */
public class SelectableViewHolder extends BaseViewHolder {

    public SelectableViewHolder(View view, ItemAdapter<?> adapter) {
        super(view, adapter, false);
    }

    public void handleClickSelection() {
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION) {
            adapter.toggleExpansion(position);
        }
    }
}
