package com.quarivik.supercleaner.core;

/** A source of list items. */
public interface ListSource<T> {
}
