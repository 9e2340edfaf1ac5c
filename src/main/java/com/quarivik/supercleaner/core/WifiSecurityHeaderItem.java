/*
 * An expandable header row for a Wi-Fi security list in a RecyclerView adapter. It owns the child
 * WifiSecurityItem list, starts expanded, and creates and binds a view holder that has an arrow
 * icon. A click hands selection to the holder and then redraws the arrow from the header's
 * expanded state.
 */
package com.quarivik.supercleaner.core;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

public final class WifiSecurityHeaderItem extends AbstractListItem implements ExpandableItem {
    public boolean expanded = true;
    /**
     * getItems returns this live list, so callers that change the returned list change this
     * header's children.
     */
    public final List<WifiSecurityItem> items = new ArrayList();

    public static final class HeaderViewHolder extends SelectableViewHolder {
        public final AppCompatImageView arrowImageView;

        public HeaderViewHolder(View view, ItemAdapter<?> adapter) {
            super(view, adapter);
            Preconditions2.checkNotNullParameter(view, StringDecoder.decode(""));
            View arrowView = view.findViewById(R.id.arrow_image_view);
            Preconditions2.checkNotNullExpressionValue(arrowView, StringDecoder.decode(""));
            this.arrowImageView = (AppCompatImageView) arrowView;
        }
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public List<WifiSecurityItem> getItems() {
        return this.items;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.header_wifi_security_network_security;
    }

    @Override
    public boolean isExpanded() {
        return this.expanded;
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        Preconditions2.checkNotNullParameter(viewHolder, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(payloads, StringDecoder.decode(""));
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        // The listener is set again on every bind, replacing the one from the view's earlier
        // binding, so a recycled holder always acts on the header it currently shows.
        headerViewHolder.itemView.setOnClickListener(view -> onHeaderClicked(headerViewHolder, this, view));
    }

    public static final void onHeaderClicked(HeaderViewHolder headerViewHolder, WifiSecurityHeaderItem wifiSecurityHeaderItem, View view) {
        Preconditions2.checkNotNullParameter(headerViewHolder, StringDecoder.decode(""));
        Preconditions2.checkNotNullParameter(wifiSecurityHeaderItem, StringDecoder.decode(""));
        headerViewHolder.handleClickSelection();
        // The arrow is chosen after handleClickSelection runs, so it reflects the expanded state
        // as that call leaves it: down when expanded, up when collapsed.
        headerViewHolder.arrowImageView.setImageResource(wifiSecurityHeaderItem.isExpanded() ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions2.checkNotNullParameter(view, StringDecoder.decode(""));
        return new HeaderViewHolder(view, itemAdapter);
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality is by identity, so two headers with the same children are still different
        // items.
        return this == obj;
    }
}
