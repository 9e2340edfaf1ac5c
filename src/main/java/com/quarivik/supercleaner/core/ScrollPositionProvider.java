package com.quarivik.supercleaner.core;

/**
 * Visible positions and shape of a RecyclerView's layout.
 */
public interface ScrollPositionProvider {

    int findFirstCompletelyVisibleItemPosition();

    int findLastVisibleItemPosition();

    int findLastCompletelyVisibleItemPosition();

    int getOrientation();

    int getSpanCount();
}
