package com.quarivik.supercleaner.core;

/** A node of a node tree. */
public interface Node {
}
