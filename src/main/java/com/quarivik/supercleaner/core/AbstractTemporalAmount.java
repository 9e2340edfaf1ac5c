/*
 * Empty abstract base type with no fields or methods; subclasses supply all behavior.
 */
package com.quarivik.supercleaner.core;

public abstract class AbstractTemporalAmount {
}
