/*
 * Immutable amount of years, months and days. between computes the calendar difference of two
 * dates, and toString prints ISO-style text such as P1Y2M3D. Equality compares all three fields,
 * and an all-zero result from between returns the shared ZERO.
 */
package com.quarivik.supercleaner.core;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class Period extends AbstractTemporalAmount implements Serializable {
    public static final Period ZERO = new Period(0, 0, 0);
    public final int years;
    public final int months;
    public final int days;

    static {
        Pattern.compile(StringDecoder.decode(""), Pattern.CASE_INSENSITIVE);
    }

    public static Period between(DateConverter startDateInclusive, DateConverter endDateExclusive) {
        DateConverter end = DateConverter.from(endDateExclusive);
        // The count starts as whole proleptic months and is adjusted when the day difference
        // points the other way.
        long totalMonths = end.prolepticMonth() - startDateInclusive.prolepticMonth();
        int days = end.dayOfMonth - startDateInclusive.dayOfMonth;
        // Jan 15 to Mar 10 in a non-leap year gives 2 months and -5 days, which becomes 1 month
        // and the 23 days from Feb 15 to Mar 10.
        if (totalMonths > 0 && days < 0) {
            totalMonths--;
            DateConverter calcDate = startDateInclusive.plusMonths(totalMonths);
            days = (int) (end.toEpochDay() - calcDate.toEpochDay());  // safe
        } else if (totalMonths < 0 && days > 0) {
            totalMonths++;
            days -= end.lengthOfMonth();
        }
        // Division and remainder both truncate toward zero, so years and months keep the same
        // sign: -14 months gives -1 year and -2 months.
        long years = totalMonths / 12;
        int months = (int) (totalMonths % 12);  // safe
        int checkedYears = Check.checkedInt(years);
        if ((checkedYears | months | days) == 0) {
            return ZERO;
        }
        return new Period(checkedYears, months, days);
    }

    public Period(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Period) {
            Period other = (Period) obj;
            return years == other.years &&
                    months == other.months &&
                    days == other.days;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return years + Integer.rotateLeft(months, 8) + Integer.rotateLeft(days, 16);
    }

    @Override
    public String toString() {
        if (this == ZERO) {
            return StringDecoder.decode("");
        } else {
            StringBuilder buf = new StringBuilder();
            buf.append('P');
            if (years != 0) {
                buf.append(years).append('Y');
            }
            if (months != 0) {
                buf.append(months).append('M');
            }
            if (days != 0) {
                buf.append(days).append('D');
            }
            return buf.toString();
        }
    }
}
