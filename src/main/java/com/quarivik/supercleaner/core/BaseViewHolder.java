package com.quarivik.supercleaner.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of an {@link ItemAdapter} row: a click on the row goes to the adapter's item click listener.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public final ItemAdapter<?> adapter;

    // stickyHeader: rows here never stick to the top of the list, so the flag changes nothing.
    public BaseViewHolder(View view, ItemAdapter<?> adapter, boolean stickyHeader) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int position = getAdapterPosition();
        if (adapter.onItemClickListener != null && position != RecyclerView.NO_POSITION) {
            adapter.onItemClickListener.onItemClick(view, position);
        }
    }
}
