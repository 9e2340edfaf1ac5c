/*
 * Answers scroll-position queries (first completely visible, last visible, last completely
 * visible, orientation and span count) whatever layout manager is in use. Each query resolves the
 * manager afresh through currentLayoutManager, so a wrapped RecyclerView may swap managers between
 * calls. Staggered grids report one position per span, and the methods fold those into a single
 * answer. Linear and grid managers answer directly.
 */
package com.quarivik.supercleaner.core;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerLayoutInfo implements ScrollPositionProvider {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Keeps the RecyclerView so later queries see a manager set after construction. The captured
     * manager is consulted only if recyclerView is later set to null.
     */
    public RecyclerLayoutInfo(RecyclerView recyclerView) {
        this.layoutManager = recyclerView.getLayoutManager();
        this.recyclerView = recyclerView;
    }

    /**
     * With no RecyclerView, every query uses this manager unless the field is reassigned.
     */
    public RecyclerLayoutInfo(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    // Prefers the RecyclerView's current layout manager over the one captured at construction.
    public final RecyclerView.LayoutManager currentLayoutManager() {
        return recyclerView != null ? recyclerView.getLayoutManager() : this.layoutManager;
    }

    @Override
    public int findFirstCompletelyVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = currentLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Each span reports its own first completely visible item, and the smallest one wins.
            // Example with three spans reporting 4, 2 and 5: start at 4, then 2 replaces it, 5
            // does not, giving 2. The array is fetched again on every pass and the loop bound
            // re-reads the span count, so both come from the current manager.
            int firstVisiblePosition = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
            for (int i = 1; i < getSpanCount(); i++) {
                int temp = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(null)[i];
                if (temp < firstVisiblePosition) {
                    firstVisiblePosition = temp;
                }
            }
            return firstVisiblePosition;
        }
        // Other managers are cast to LinearLayoutManager, which also covers GridLayoutManager. Any
        // other manager type raises ClassCastException, and a null manager raises
        // NullPointerException on the call.
        return ((LinearLayoutManager)layoutManager).findFirstCompletelyVisibleItemPosition();
    }

    @Override
    public int findLastVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = currentLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Here the largest per-span position wins: spans reporting 7, 9 and 8 give 9.
            int lastVisiblePosition = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[0];
            for (int i = 1; i < getSpanCount(); i++) {
                int temp = staggeredGridLayoutManager.findLastVisibleItemPositions(null)[i];
                if (temp > lastVisiblePosition) {
                    lastVisiblePosition = temp;
                }
            }
            return lastVisiblePosition;
        }
        return ((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
    }

    @Override
    public int findLastCompletelyVisibleItemPosition() {
        RecyclerView.LayoutManager layoutManager = currentLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            // Same max fold, but only fully shown items count, so when a span's last item is cut
            // off the result can be lower than findLastVisibleItemPosition's.
            int lastVisiblePosition =  staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
            for (int i = 1; i < getSpanCount(); i++) {
                int temp =  staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null)[i];
                if (temp > lastVisiblePosition) {
                    lastVisiblePosition = temp;
                }
            }
            return lastVisiblePosition;
        }
        return ((LinearLayoutManager)layoutManager).findLastCompletelyVisibleItemPosition();
    }

    @Override
    public int getOrientation() {
        RecyclerView.LayoutManager layoutManager = currentLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are answered here too.
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return (((StaggeredGridLayoutManager) layoutManager).getOrientation());
        }
        // Any other manager, or none, is treated as vertical.
        return RecyclerView.VERTICAL;
    }

    @Override
    public int getSpanCount() {
        RecyclerView.LayoutManager layoutManager = currentLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            return (((StaggeredGridLayoutManager) layoutManager).getSpanCount());
        }
        // Only grid types report a span count; a plain LinearLayoutManager, any other manager, or
        // null counts as one span.
        return 1;
    }
}
