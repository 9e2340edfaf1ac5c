/*
 * Keeps a flat list in which each expanded ExpandableItem is followed directly by its sub items,
 * and RecyclerView reads counts, view types and bindings from that list. setItems builds the flat
 * list, and toggleExpansion splices sub items in or out after an item, reporting exactly that
 * range. Each item's layout resource also serves as its view type, so onCreateViewHolder finds an
 * item with that layout to create the holder. Binding is handed to the item at the position.
 */
package com.quarivik.supercleaner.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter over a copy of a list of {@link AbstractListItem}s; each item's layout is its view type.
 * Expanded {@link ExpandableItem}s are followed by their sub items.
 */
public class ItemAdapter<T extends AbstractListItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        boolean onItemClick(View view, int position);
    }

    public final List<T> items = new ArrayList<>();
    public OnItemClickListener onItemClickListener;

    // listeners: an OnItemClickListener, or null.
    public ItemAdapter(List<T> items, Object listeners) {
        // Any other object, including null, leaves the click listener unset.
        if (listeners instanceof OnItemClickListener) {
            onItemClickListener = (OnItemClickListener) listeners;
        }
        setItems(items);
    }

    public List<T> getItems() {
        return Collections.unmodifiableList(items);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // animate: changes are not animated here, the whole list is redrawn.
    public void updateDataSet(List<T> newItems, boolean animate) {
        setItems(newItems);
        notifyDataSetChanged();
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    public void removeAt(int position) {
        // Only this one row is removed; the sub items of an expanded item stay in the list.
        items.remove(position);
        notifyItemRemoved(position);
    }

    @SuppressWarnings("unchecked")
    public void toggleExpansion(int position) {
        T item = items.get(position);
        if (!(item instanceof ExpandableItem)) {
            return;
        }
        ExpandableItem<T> expandable = (ExpandableItem<T>) item;
        // Collapsing relies on the sub items sitting right after the item, where setItems and the
        // insert branch put them. For example, an item at 2 with 3 sub items occupies rows 3 to 5,
        // and that range is cleared.
        int count = expandable.getItems().size();
        if (expandable.isExpanded()) {
            // Clearing the subList view removes those rows from items itself.
            items.subList(position + 1, position + 1 + count).clear();
            expandable.setExpanded(false);
            notifyItemRangeRemoved(position + 1, count);
        } else {
            items.addAll(position + 1, expandable.getItems());
            expandable.setExpanded(true);
            notifyItemRangeInserted(position + 1, count);
        }
    }

    @SuppressWarnings("unchecked")
    private void setItems(List<T> newItems) {
        items.clear();
        if (newItems == null) {
            return;
        }
        for (T item : newItems) {
            items.add(item);
            // Only the direct sub items of the given items are added. Sub items that are
            // themselves expanded don't bring their own children, because the loop never visits
            // them.
            if (item instanceof ExpandableItem && ((ExpandableItem<T>) item).isExpanded()) {
                items.addAll(((ExpandableItem<T>) item).getItems());
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutResId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        // The view type is a layout id, not a position, so the first item with that layout creates
        // the holder; when no item has that layout, an exception is thrown.
        for (T item : items) {
            if (item.getLayoutResId() == viewType) {
                return item.onCreateViewHolder(view, this);
            }
        }
        throw new IllegalStateException("No item has the layout " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        items.get(position).onBindViewHolder(this, holder, position, payloads);
    }
}
