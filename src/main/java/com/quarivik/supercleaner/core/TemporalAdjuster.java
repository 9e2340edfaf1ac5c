/*
 * Applies an adjustment to a Timestamp and returns the result; DateTimeValue does this by setting
 * the epoch day.
 */
package com.quarivik.supercleaner.core;

public interface TemporalAdjuster {
    Timestamp adjustInto(Timestamp istant);
}
