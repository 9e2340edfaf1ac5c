package com.quarivik.supercleaner.core;

/**
 * Owner of the view holders a {@link ViewHolderComparator} orders.
 */
public interface HolderOwner {
}
