package com.quarivik.supercleaner.core;

import java.util.List;

/**
 * A list item with sub items that {@link ItemAdapter} shows below it while it is expanded.
 */
public interface ExpandableItem<S extends AbstractListItem> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    // The expansion level of the item (0 = top level).
    int getItemType();

    List<S> getItems();
}
