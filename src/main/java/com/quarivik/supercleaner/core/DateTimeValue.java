/*
 * A base for date-only ISO values in which ordering, equality and hashing all come from the epoch
 * day read through getLong(EPOCH_DAY). Arithmetic, with-operations and toString cast this to
 * DateConverter and delegate to it, so a subclass that is not a DateConverter fails with
 * ClassCastException on those calls. Queries report day precision and no zone, offset or time.
 */
package com.quarivik.supercleaner.core;

public abstract class DateTimeValue extends BaseTemporal implements Timestamp, TemporalAdjuster, Comparable<DateTimeValue> {

    @SuppressWarnings("unchecked")
    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.CHRONOLOGY) {
            return (R) IsoChronology.INSTANCE;
        }
        if (query == TemporalQueries.PRECISION) {
            return (R) DateUnit.DAYS;
        }
        if (query == TemporalQueries.LOCAL_DATE) {
            return (R) DateConverter.ofEpochDay(toEpochDay());
        }
        // The value holds only a date, so zone, offset and time queries return null rather than
        // falling through to the base class.
        if (query == TemporalQueries.ZONE_ID ||
                query == TemporalQueries.ZONE ||
                query == TemporalQueries.OFFSET ||
                query == TemporalQueries.LOCAL_TIME) {
            return null;
        }
        return super.query(query);
    }

    @Override
    public Timestamp adjustInto(Timestamp temporal) {
        // Copies this date into the target by setting its epoch day; the target's other fields are
        // left to its withUnit.
        return temporal.withUnit(ChronoField.EPOCH_DAY, toEpochDay());
    }

    public long toEpochDay() {
        return getLong(ChronoField.EPOCH_DAY);
    }

    @Override
    public int compareTo(DateTimeValue other) {
        int result = NumberUtils.compareLongs(toEpochDay(), other.toEpochDay());
        if (result == 0) {
            Chronology chronology = IsoChronology.INSTANCE;
            // This tie-break compares the ISO id with itself and so always gives 0; order depends
            // on the epoch day alone.
            result = chronology.getId().compareTo(chronology.getId());
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DateTimeValue) {
            // Any two DateTimeValue instances with the same epoch day are equal, even if their
            // subclasses differ.
            return compareTo((DateTimeValue) obj) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        long epochDay = toEpochDay();
        // Folds the 64-bit day into 32 bits; for example, epoch day 1 gives 1 XOR the chronology
        // hash.
        return IsoChronology.INSTANCE.hashCode() ^ (int) (epochDay ^ epochDay >>> 32);
    }

    @Override
    public String toString() {
        long yearOfEra = getLong(ChronoField.YEAR_OF_ERA);
        long month = getLong(ChronoField.MONTH_OF_YEAR);
        long day = getLong(ChronoField.DAY_OF_MONTH);
        StringBuilder builder = new StringBuilder(30).append(IsoChronology.INSTANCE.getId()).append(" ");
        TemporalAccessor accessor = (DateConverter) this;
        IsoChronology chronology = IsoChronology.INSTANCE;
        // The output is the chronology id, the era, the year of era, then month and day, each
        // preceded by one of two decoded separators chosen by whether the number is below 10.
        return builder.append(IsoEra.of(accessor.get(ChronoField.ERA))).append(" ").append(yearOfEra)
                .append(month < 10L ? StringDecoder.decode("Ql0=") : StringDecoder.decode("Qg==")).append(month)
                .append(day < 10L ? StringDecoder.decode("Ql0=") : StringDecoder.decode("Qg==")).append(day).toString();
    }

    @Override
    public Timestamp plus(long amount, TemporalUnit unit) {
        return ((DateConverter) this).plus(amount, unit);
    }

    @Override
    public Timestamp withUnit(TemporalField field, long value) {
        return ((DateConverter) this).withUnit(field, value);
    }

    @Override
    public Timestamp minus(long amount, TemporalUnit unit) {
        return ((DateConverter) this).minus(amount, unit);
    }

    @Override
    public Timestamp withAdjuster(TemporalAdjuster adjuster) {
        return ((DateConverter) this).withAdjuster(adjuster);
    }

    @Override
    public boolean isSupported(TemporalField field) {
        // A ChronoField is supported only when it is date-based; other fields decide through
        // isSupportedBy, and null gives false.
        if (field instanceof ChronoField) {
            return field.isDateBased();
        }
        return field != null && field.isSupportedBy(this);
    }
}
