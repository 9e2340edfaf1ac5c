/*
 * Draws the header row of the CPU detail list as a three-state checkbox and handles its click. All
 * selection state lives in CpuCoolerState, which the item rows share: selectedItems holds chosen
 * ids and items holds the listed entries. A bind picks the checkbox state by comparing the two
 * sizes. A click runs toggleAll, which rewrites the selection, reports the new count through
 * onSelectionChanged and rebinds every row.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.ThreeStateView;

import java.util.List;

public final class CpuDetailCategoryItem extends AbstractListItem {
    /**
     * Toggle all items in the CPU detail management list.
     */
    public static final void toggleAll(ItemAdapter itemAdapter, View it) {
        Preconditions2.checkNotNull(itemAdapter, StringDecoder.decode(""));
        // Equal sizes mean everything is selected, so the click clears the selection. With no
        // items and no selection, 0 equals 0, so it takes the clear branch and reports 0. With 5
        // items and 3 selected, it selects all and reports 5.
        if (CpuCoolerState.selectedItems.size() == CpuCoolerState.items.size()) {
            CpuCoolerState.selectedItems.clear();
            UnaryInvoker onSelectionChanged = CpuCoolerState.onSelectionChanged;
            if (onSelectionChanged != null) {
                onSelectionChanged.invoke(Integer.valueOf(CpuCoolerState.selectedItems.size()));
            }
        } else {
            // Clearing first means the selection afterwards holds the ids of the current items and
            // nothing else.
            CpuCoolerState.selectedItems.clear();
            for (CpuDetailItem cpuDetailItem : CpuCoolerState.items) {
                CpuCoolerState.selectedItems.add(cpuDetailItem.id);
            }

            UnaryInvoker onSelectionChanged2 = CpuCoolerState.onSelectionChanged;
            if (onSelectionChanged2 != null) {
                onSelectionChanged2.invoke(Integer.valueOf(CpuCoolerState.selectedItems.size()));
            }
        }

        // Rebinds every row, so the item checkboxes and this header redraw from the new shared
        // selection.
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ItemAdapter itemAdapter, RecyclerView.ViewHolder viewHolder, int i, List payloads) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        Preconditions2.checkNotNull(itemAdapter, StringDecoder.decode(""));
        Preconditions2.checkNotNull(categoryViewHolder, StringDecoder.decode(""));
        Preconditions2.checkNotNull(payloads, StringDecoder.decode(""));
        // Zero selected is tested first, so an empty list with nothing selected gets state 1, not
        // the all-selected state 0.
        if (CpuCoolerState.selectedItems.size() == 0) {
            categoryViewHolder.stateView.setState(1);
        } else {
            if (CpuCoolerState.selectedItems.size() == CpuCoolerState.items.size()) {
                categoryViewHolder.stateView.setState(0);
            } else {
                categoryViewHolder.stateView.setState(2);
            }
        }

        // The listener is set again on each bind and captures the adapter from this bind.
        categoryViewHolder.checkboxContainer.setOnClickListener((view) -> {
            CpuDetailCategoryItem.toggleAll(itemAdapter, view);
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter itemAdapter) {
        Preconditions2.checkNotNull(view, StringDecoder.decode(""));
        return new CategoryViewHolder(view, itemAdapter);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_layout_cpu_detail_category;
    }

    @Override
    public boolean equals(Object object) {
        // Identity equality makes every header instance distinct, and the identity-based hash
        // stays consistent with it.
        return this == object;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this) * 17;
    }

    public static final class CategoryViewHolder extends BaseViewHolder {
        public final ThreeStateView stateView;
        public final FrameLayout checkboxContainer;

        public CategoryViewHolder(View itemView, ItemAdapter<?> itemAdapter) {
            super(itemView, itemAdapter, false);
            Preconditions2.checkNotNull(itemView, StringDecoder.decode(""));
            View findViewById = itemView.findViewById(R.id.three_state_view);
            Preconditions2.checkNotNullExpressionValue(findViewById, StringDecoder.decode(""));
            this.stateView = (ThreeStateView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.checkbox_container);
            Preconditions2.checkNotNullExpressionValue(findViewById2, StringDecoder.decode(""));
            this.checkboxContainer = (FrameLayout) findViewById2;
        }
    }
}
