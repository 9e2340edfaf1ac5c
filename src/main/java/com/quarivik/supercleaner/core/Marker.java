/*
 * Empty interface with no members, so implementing it adds no behavior.
 */
package com.quarivik.supercleaner.core;

public interface Marker {
}
