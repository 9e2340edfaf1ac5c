/*
 * Defines a week rule from a first day of week and a minimal number of days in the first week,
 * sharing instances through a concurrent cache keyed by weekday and day count. Each rule builds
 * four week fields: day of week, week of month, week of week-based year and week-based year. A
 * field first turns the date's day of week into a position 1 to 7 counted from the rule's first
 * day. From that position and the day within the month or year it finds where the first week
 * starts, then counts whole weeks from there.
 */
package com.quarivik.supercleaner.core;

import java.io.Serializable;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class WeekRule implements Serializable {
    public final Weekday firstDayOfWeek;
    /**
     * Always 1 to 7; the constructor rejects other values.
     */
    public final int minimalDays;
    /**
     * Instance initializers run in textual order before the constructor body, so firstDayOfWeek is
     * still unset here. WeekField only stores the rule and reads it later, during calculations.
     * These fields are transient, so Java serialization writes only the two non-transient fields.
     */
    public final transient DateField dayOfWeek = new WeekField(StringDecoder.decode(""), this, DateUnit.DAYS, DateUnit.WEEKS, WeekField.DAY_RANGE);
    public final transient DateField weekOfMonth = new WeekField(StringDecoder.decode(""), this, DateUnit.WEEKS, DateUnit.MONTHS, WeekField.WEEK_RANGE);

    {
        // decoded value is not used
        StringDecoder.decode("");
    }

    public final transient DateField weekOfWeekBasedYear = new WeekField(StringDecoder.decode(""), this, DateUnit.WEEKS, CalendarUnit.WEEK_BASED_YEARS, WeekField.WEEK_OF_YEAR_RANGE);
    public final transient DateField weekBasedYear = new WeekField(StringDecoder.decode(""), this, CalendarUnit.WEEK_BASED_YEARS, DateUnit.FOREVER, WeekField.YEAR_RANGE);

    /**
     * Initial capacity 4, load factor 0.75, concurrency level 2.
     */
    public static final ConcurrentMap<String, WeekRule> CACHE = new ConcurrentHashMap<>(4, 0.75f, 2);

    static {
        new WeekRule(Weekday.MONDAY, 4);
        // Seeds the cache with the Sunday, 1 rule. This runs after CACHE's initializer because
        // static initializers run in textual order.
        of(Weekday.SUNDAY, 1);
    }

    public WeekRule(Weekday firstDayOfWeek, int minimalDaysInFirstWeek) {
        Check.requireNonNull(firstDayOfWeek, StringDecoder.decode(""));
        if (minimalDaysInFirstWeek < 1 || minimalDaysInFirstWeek > 7) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.firstDayOfWeek = firstDayOfWeek;
        this.minimalDays = minimalDaysInFirstWeek;
    }

    public static WeekRule forLocale(Locale locale) {
        Check.requireNonNull(locale, StringDecoder.decode(""));

        // Rebuilds the locale from language and country only, so the calendar ignores any variant.
        locale = new Locale(locale.getLanguage(), locale.getCountry());
        GregorianCalendar calendar = new GregorianCalendar(locale);
        int firstDayOfWeek = calendar.getFirstDayOfWeek();

        // Calendar counts Sunday as 1; step forward from Sunday (ordinal 6) by that many days
        int shift = (firstDayOfWeek - 1) % 7;
        // Calendar's Monday is 2, which gives shift 1 and index (1 + 7 + 6) % 7 = 0, one step
        // after Sunday's 6. Sunday, 1, gives shift 0 and index 13 % 7 = 6.
        return of(Weekday.VALUES[(shift + 7 + 6) % 7], calendar.getMinimalDaysInFirstWeek());
    }

    /**
     * Bad arguments throw in the constructor before anything is cached. After putIfAbsent the map
     * is read again, so callers racing on the same key all get the one instance that was stored
     * first.
     */
    public static WeekRule of(Weekday firstDayOfWeek, int minimalDaysInFirstWeek) {
        String key = firstDayOfWeek.toString() + minimalDaysInFirstWeek;
        WeekRule rules = CACHE.get(key);
        if (rules == null) {
            rules = new WeekRule(firstDayOfWeek, minimalDaysInFirstWeek);
            CACHE.putIfAbsent(key, rules);
            rules = CACHE.get(key);
        }
        return rules;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof WeekRule) {
            // Comparing hash codes is exact here: with minimalDays limited to 1 to 7, ordinal * 7
            // + minimalDays differs for every distinct pair. For example, ordinal 6 with 1 gives
            // 43.
            return hashCode() == object.hashCode();
        }
        return false;
    }

    @Override
    public int hashCode() {
        return firstDayOfWeek.ordinal() * 7 + minimalDays;
    }

    @Override
    public String toString() {
        return StringDecoder.decode("") + firstDayOfWeek + "," + minimalDays + "]";
    }

    public static class WeekField implements DateField {
        public static final FieldRange DAY_RANGE = FieldRange.of(1, 7);
        public static final FieldRange WEEK_RANGE = FieldRange.of(0, 1, 4, 6);
        public static final FieldRange WEEK_RANGE_LONG = FieldRange.of(0, 1, 52, 54);
        public static final FieldRange WEEK_OF_YEAR_RANGE = FieldRange.of(1, 52, 53);
        public static final FieldRange YEAR_RANGE = ChronoField.YEAR.range;

        public final String name;
        public final WeekRule weekDefinition;
        public final UnitType baseUnit;
        public final UnitType rangeUnit;
        public final FieldRange range;

        public WeekField(String name, WeekRule weekDefinition, UnitType baseUnit, UnitType rangeUnit, FieldRange range) {
            this.name = name;
            this.weekDefinition = weekDefinition;
            this.baseUnit = baseUnit;
            this.rangeUnit = rangeUnit;
            this.range = range;
        }

        @Override
        public boolean isDateBased() {
            return true;
        }

        @Override
        public boolean isTimeBased() {
            return false;
        }

        @Override
        public FieldRange range() {
            return range;
        }

        @Override
        public FieldRange rangeRefinedBy(DateAccessor temporal) {
            if (rangeUnit == DateUnit.WEEKS) {
                return range;
            }

            ChronoField field;
            if (rangeUnit == DateUnit.MONTHS) {
                field = ChronoField.DAY_OF_MONTH;
            } else if (rangeUnit == DateUnit.YEARS) {
                field = ChronoField.DAY_OF_YEAR;
            } else if (rangeUnit == CalendarUnit.WEEK_BASED_YEARS) {
                return weekOfYearRange(temporal);
            } else if (rangeUnit == DateUnit.FOREVER) {
                return temporal.range(ChronoField.YEAR);
            } else {
                throw new IllegalStateException(StringDecoder.decode(""));
            }

            int sow = weekDefinition.firstDayOfWeek.getValue();
            // Position of the date within the rule's week, from 1 to 7. With a first day of 7 and
            // DAY_OF_WEEK 1, floorMod(-6, 7) + 1 gives 2.
            int wdp = Check.floorMod(temporal.get(ChronoField.DAY_OF_WEEK) - sow, 7) + 1;
            int startOffset = startOffset(temporal.get(field), wdp);
            FieldRange fieldRange = temporal.range(field);

            long min = weekCount(startOffset, (int) fieldRange.minSmallest);
            long max = weekCount(startOffset, (int) fieldRange.maxLargest);

            return FieldRange.of(min, max);
        }

        /**
         * Week 0 belongs to the previous week-based year, so the range is taken from two weeks
         * earlier. A week number at or past the next year's first week is resolved from two weeks
         * later. Otherwise the range is 1 to week - 1.
         */
        public final FieldRange weekOfYearRange(DateAccessor temporal) {
            int sow = weekDefinition.firstDayOfWeek.getValue();
            int wdp = Check.floorMod(temporal.get(ChronoField.DAY_OF_WEEK) - sow, 7) + 1;

            long sowm = weekOfYearValue(temporal, wdp);
            if (sowm == 0) {
                Chronology.from(temporal);
                return weekOfYearRange(DateConverter.from(temporal).minus(2, DateUnit.WEEKS));
            }
            int dowly = temporal.get(ChronoField.DAY_OF_YEAR);
            // Measuring past the year's end by minimalDays days gives the number of next year's
            // first week, so this year's last week is that number minus 1.
            int week = weekCount(startOffset(dowly, wdp), (YearUtil.isLeap(temporal.get(ChronoField.YEAR)) ? 366 : 365) + weekDefinition.minimalDays);
            if (sowm >= week) {
                Chronology.from(temporal);
                return weekOfYearRange(DateConverter.from(temporal).plus(2, DateUnit.WEEKS));
            }
            return FieldRange.of(1, week - 1);
        }

        /**
         * The second argument is the date's position within the rule's week. Days before the
         * year's first week give 0.
         */
        public final long weekOfYearValue(DateAccessor temporal, int week) {
            int day = temporal.get(ChronoField.DAY_OF_YEAR);
            int startOffset = startOffset(day, week);
            return weekCount(startOffset, day);
        }

        @Override
        public boolean isSupportedBy(DateAccessor temporal) {
            // Besides DAY_OF_WEEK, the date must support the field each range unit reads: day of
            // month, day of year, or epoch day for both week-based units.
            if (temporal.isSupported(ChronoField.DAY_OF_WEEK)) {
                if (rangeUnit == DateUnit.WEEKS) {
                    return true;
                }

                ChronoField field;
                if (rangeUnit == DateUnit.MONTHS) {
                    field = ChronoField.DAY_OF_MONTH;
                } else if (rangeUnit == DateUnit.YEARS) {
                    field = ChronoField.DAY_OF_YEAR;
                } else if (rangeUnit == CalendarUnit.WEEK_BASED_YEARS || rangeUnit == DateUnit.FOREVER) {
                    field = ChronoField.EPOCH_DAY;
                } else {
                    return false;
                }
                return temporal.isSupported(field);
            }
            return false;
        }

        @Override
        public long getFrom(DateAccessor temporal) {
            int sow = weekDefinition.firstDayOfWeek.getValue();
            int wdp = Check.floorMod(temporal.get(ChronoField.DAY_OF_WEEK) - sow, 7) + 1;

            if (rangeUnit == DateUnit.WEEKS) {
                return wdp;

            } else if (rangeUnit == DateUnit.MONTHS) {
                int dom = temporal.get(ChronoField.DAY_OF_MONTH);
                return weekCount(startOffset(dom, wdp), dom);

            } else if (rangeUnit == DateUnit.YEARS) {
                int doy = temporal.get(ChronoField.DAY_OF_YEAR);
                return weekCount(startOffset(doy, wdp), doy);

            } else if (rangeUnit == CalendarUnit.WEEK_BASED_YEARS) {
                int sowm = weekDefinition.firstDayOfWeek.getValue();
                int wdpm = Check.floorMod(temporal.get(ChronoField.DAY_OF_WEEK) - sowm, 7) + 1;

                long woy = weekOfYearValue(temporal, wdpm);
                if (woy == 0) {
                    Chronology.from(temporal);
                    // The date's week number is one more than the week number of the date a week
                    // earlier. For example, if that earlier date falls in week 52, this gives 53.
                    return (int) weekOfYearValue(DateConverter.from(temporal).minus(1, DateUnit.WEEKS), wdpm) + 1;
                } else if (woy >= 53) {
                    int dowy = temporal.get(ChronoField.DAY_OF_YEAR);
                    int idow = startOffset(dowy, wdpm);
                    int week = weekCount(idow, (!YearUtil.isLeap(temporal.get(ChronoField.YEAR)) ? 365 : 366) + weekDefinition.minimalDays);
                    // Reaching next year's first week number means the date is already in week 1,
                    // 2 and so on of the following week-based year.
                    if (woy >= week) {
                        return (int) (woy - (week - 1));
                    }
                    return (int) woy;
                } else {
                    return (int) woy;
                }
            } else if (rangeUnit == DateUnit.FOREVER) {
                int sowm = weekDefinition.firstDayOfWeek.getValue();
                int wdpm = Check.floorMod(temporal.get(ChronoField.DAY_OF_WEEK) - sowm, 7) + 1;
                int yowby = temporal.get(ChronoField.YEAR);
                long woy = weekOfYearValue(temporal, wdpm);

                // Week 0 means the date still belongs to the previous week-based year.
                if (woy == 0) {
                    return yowby - 1;
                } else if (woy >= 53) {
                    int idow = startOffset(temporal.get(ChronoField.DAY_OF_YEAR), wdpm);
                    int week = weekCount(idow, (!YearUtil.isLeap(yowby) ? 365 : 366) + weekDefinition.minimalDays);
                    if (woy >= week) {
                        return yowby + 1;
                    }
                    return yowby;
                } else {
                    return yowby;
                }
            }
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        @Override
        public <R extends TemporalAccessorHolder> R adjustInto(R temporal, long newValue) {
            // newValue is checked against this field's fixed range. A value equal to the current
            // one returns the same object unchanged.
            int curValue = range.checkValidIntValue(newValue, this);
            int currentValue = temporal.get(this);
            if (curValue == currentValue) {
                return temporal;
            }

            if (rangeUnit == DateUnit.FOREVER) {
                int wby = temporal.get(weekDefinition.weekOfWeekBasedYear);
                // Jumps by the year difference times the constant, in weeks. The steps below then
                // correct the result to the target year and to the original week number.
                double weeks = (newValue - currentValue) * 52.1775;
                TemporalAccessorHolder result = temporal.plus((long) weeks, DateUnit.WEEKS);
                if (result.get(this) > curValue) {
                    // On overshoot, stepping back by the current week number lands in the previous
                    // week-based year.
                    result = result.minus(result.get(weekDefinition.weekOfWeekBasedYear), DateUnit.WEEKS);
                } else {
                    if (result.get(this) < curValue) {
                        result = result.plus(2, DateUnit.WEEKS);
                    }
                    // Realigns to the week number the date had before the move, and steps back one
                    // week if that crosses into the next year.
                    result = result.plus(wby - result.get(weekDefinition.weekOfWeekBasedYear), DateUnit.WEEKS);
                    if (result.get(this) > curValue) {
                        result = result.minus(1, DateUnit.WEEKS);
                    }
                }
                return (R) result;
            }

            // Other fields shift by the difference in their base unit. For example, day of week 2
            // set to 5 adds 3 days.
            return (R) temporal.plus(curValue - currentValue, baseUnit);
        }

        /**
         * ds counts the days of the period before its first week start. If they reach minimalDays
         * they form week 1 and the offset is 7 - ds; otherwise they form week 0 and the offset is
         * -ds. With minimalDays 4 and ds 2 this gives -2, and with minimalDays 1 it gives 5.
         */
        public final int startOffset(int dow, int wdp) {
            int ds = Check.floorMod(dow - wdp, 7);
            if (ds + 1 > weekDefinition.minimalDays) {
                return 7 - ds;
            } else {
                return -ds;
            }
        }

        /**
         * Integer division. With idow -2, day 2 gives (1 + 5) / 7 = 0 and day 10 gives (9 + 5) / 7
         * = 2; with idow 0, day 10 gives 2.
         */
        public final int weekCount(int idow, int len) {
            return (len - 1 + (idow + 7)) / 7;
        }

        @Override
        public String toString() {
            StringBuilder buffer = new StringBuilder();
            CommonUtils.appendTwoStrings(buffer, name, "");
            buffer.append(weekDefinition.toString());
            buffer.append(StringDecoder.decode(""));
            return buffer.toString();
        }
    }
}
