package com.quarivik.supercleaner.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row of an {@link ItemAdapter}: names its layout, makes its view holder and binds itself to it.
 */
public abstract class AbstractListItem<VH extends RecyclerView.ViewHolder> {

    public abstract int getLayoutResId();

    public abstract VH onCreateViewHolder(View view, ItemAdapter adapter);

    public abstract void onBindViewHolder(ItemAdapter adapter, VH holder, int position, List payloads);
}
