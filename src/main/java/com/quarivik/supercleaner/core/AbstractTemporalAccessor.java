/*
 * Supplies default DateAccessor behavior: query returns null for zone, chronology and precision
 * queries and lets every other query read from this accessor, while range and get check fields
 * before values are read through getLong.
 */
package com.quarivik.supercleaner.core;

public abstract class  AbstractTemporalAccessor implements DateAccessor {

    @Override
    public <R> R query(QuerySpec<R> query) {
        if (query == TemporalQueries.ZONE_ID ||
                query == TemporalQueries.CHRONOLOGY ||
                query == TemporalQueries.PRECISION) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public FieldRange range(DateField field) {
        // A supported ChronoField reports its own fixed range, an unsupported one throws
        // DateTimeException with the field in the message, and other field types compute their
        // range against this accessor.
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                return field.range();
            }
            throw new DateTimeException(StringHelper.concat("OgMFHAQWG0UAAxdBEQcWBgJUQg==", new StringBuilder(), field));
        }
        return field.rangeRefinedBy(this);
    }

    @Override
    public int get(DateField field) {
        // The long from getLong is narrowed to int only after the field's range confirms it fits.
        return range(field).checkValidIntValue(getLong(field), field);
    }

}
