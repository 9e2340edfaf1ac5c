package com.quarivik.supercleaner.core;

/** A node that has a position. */
public interface Positioned {
}
