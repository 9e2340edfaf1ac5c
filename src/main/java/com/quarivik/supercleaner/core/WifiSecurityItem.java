package com.quarivik.supercleaner.core;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row below a {@link WifiSecurityHeaderItem} in the Wi-Fi security result list.
 */
public abstract class WifiSecurityItem<VH extends RecyclerView.ViewHolder> extends AbstractListItem<VH> {
}
