/*
 * Joins Positioned and Styled into one type and declares nothing of its own.
 */
package com.quarivik.supercleaner.core;

public interface CombinedNode<T> extends Positioned, Styled {}
