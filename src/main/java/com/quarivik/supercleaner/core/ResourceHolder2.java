package com.quarivik.supercleaner.core;

/** A loaded resource handed to a ResourceCallback. */
public interface ResourceHolder2 {
}
