/*
 * Contract for a date or time field that is read from accessors, has value ranges and is written
 * into timestamps.
 */
package com.quarivik.supercleaner.core;

public interface DateField {
    boolean isSupportedBy(DateAccessor temporal);

    FieldRange range();
    FieldRange getRangeFor(DateAccessor temporal);

    long getFrom(DateAccessor temporal);

    <R extends Timestamp> R adjustInto(R temporal, long newValue);

    boolean isDateBased();
    boolean isTimeBased();
}
