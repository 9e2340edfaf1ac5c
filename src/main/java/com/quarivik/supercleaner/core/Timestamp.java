/*
 * Date-time value that can be shifted, have a field set, be compared by unit, or be adjusted.
 */
package com.quarivik.supercleaner.core;

public interface Timestamp extends TemporalAccessor {

    Timestamp withOffset(long offsetToAdd, UnitKind unit);

    Timestamp withUnit(TemporalField field, long newValue);

    long diffFrom(Timestamp other, UnitKind unit);

    Timestamp minusOffset(long offsetToSubtract, UnitKind unit);

    Timestamp withZone(TemporalAdjuster adjuster);
}
