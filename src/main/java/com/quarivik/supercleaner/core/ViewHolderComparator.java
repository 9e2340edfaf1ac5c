/*
 * Orders RecyclerView view holders by descending item id. compare passes o2 first to Long.compare,
 * so ids 5 and 9 sort as 9, 5.
 */
package com.quarivik.supercleaner.core;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Comparator;

public class ViewHolderComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        return Long.compare(((RecyclerView.ViewHolder)o2).getItemId(), ((RecyclerView.ViewHolder)o1).getItemId());
    }

    public ViewHolderComparator(HolderOwner owner) {}
}
