package com.quarivik.supercleaner.core;

/** A node that has a style. */
public interface Styled {
}
