package com.quarivik.supercleaner.core;

/** Base class whose type parameter is the subclass itself. */
public class SelfTypedBase<T extends SelfTypedBase<T>> {
}
