package com.quarivik.supercleaner.core;

import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

/**
 * Formatter for date-time objects, backed by a composite printer.
 */
public final class TimeFormatter {

    /**
     * Date such as '2011-12-03': year, month and day separated by dashes.
     */
    public static final TimeFormatter ISO_LOCAL_DATE;
    static {
        // year
        DateTimeFormatterBuilder builder41 = new DateTimeFormatterBuilder()
                .appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD);
        // '-'
        builder41.appendLiteral('-');
        // month = 2*digit
        builder41.appendValue(ChronoField.MONTH_OF_YEAR, 2);
        // '-'
        builder41.appendLiteral('-');
        // day = 2*digit
        builder41.appendValue(ChronoField.DAY_OF_MONTH, 2);
        ISO_LOCAL_DATE = builder41.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }



    static {
        // Built but not stored.
        DateTimeFormatterBuilder builder65 = new DateTimeFormatterBuilder();
        builder65.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder65.append(ISO_LOCAL_DATE);
        builder65.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);
        builder65.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);

        DateTimeFormatterBuilder builder68 = new DateTimeFormatterBuilder();
        builder68.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder68.append(ISO_LOCAL_DATE);
        builder68.optionalSection();
        builder68.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);
        builder68.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);

    }



    /**
     * Time such as '10:15' or '10:15:30': hour and minute, with optional
     * seconds and an optional fraction of up to nine digits.
     */
    public static final TimeFormatter ISO_LOCAL_TIME;
    static {
        DateTimeFormatterBuilder builder71 = new DateTimeFormatterBuilder();
        // hour
        builder71.appendValue(ChronoField.HOUR_OF_DAY, 2);
        // ':'
        builder71.appendLiteral(':');
        // minute
        builder71.appendValue(ChronoField.MINUTE_OF_HOUR, 2);
        // second
        builder71.optionalSection();
        builder71.appendLiteral(':');
        builder71.appendValue(ChronoField.SECOND_OF_MINUTE, 2);
        // fraction
        builder71.optionalSection();
        ChronoField chronoField = ChronoField.NANO_OF_SECOND;
        builder71.appendInternal(new DateTimeFormatterBuilder.FractionPrinterParser(chronoField, 0, 9, true));
        ISO_LOCAL_TIME = builder71.toFormatter(ResolverStyle.STRICT);
    }
    static {
        // Built but not stored.
        DateTimeFormatterBuilder builder82 = new DateTimeFormatterBuilder();
        builder82.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder82.append(ISO_LOCAL_TIME);
        builder82.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);
        builder82.toFormatter(ResolverStyle.STRICT);

        DateTimeFormatterBuilder builder85 = new DateTimeFormatterBuilder();
        builder85.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder85.append(ISO_LOCAL_TIME);
        builder85.optionalSection();
        builder85.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);
        builder85.toFormatter(ResolverStyle.STRICT);
    }

    /**
     * Date-time such as '2011-12-03T10:15:30': the {@link #ISO_LOCAL_DATE},
     * the letter 'T' and the {@link #ISO_LOCAL_TIME}.
     */
    public static final TimeFormatter ISO_LOCAL_DATE_TIME;
    static {
        DateTimeFormatterBuilder builder94 = new DateTimeFormatterBuilder();
        builder94.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder94.append(ISO_LOCAL_DATE);
        builder94.appendLiteral('T');
        builder94.append(ISO_LOCAL_TIME);
        ISO_LOCAL_DATE_TIME = builder94.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }

    /**
     * The {@link #ISO_LOCAL_DATE_TIME} followed by one more printer-parser.
     */
    public static final TimeFormatter ISO_OFFSET_DATE_TIME;
    static {
        DateTimeFormatterBuilder builder103 = new DateTimeFormatterBuilder();
        builder103.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder103.append(ISO_LOCAL_DATE_TIME);
        builder103.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);

        ISO_OFFSET_DATE_TIME = builder103.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }

    static {
        // Built but not stored.
        DateTimeFormatterBuilder builder108 = new DateTimeFormatterBuilder();
        builder108.append(ISO_OFFSET_DATE_TIME);
        builder108.optionalSection();
        builder108.appendLiteral('[');
        builder108.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_SENSITIVE);
        builder108.appendInternal(new DateTimeFormatterBuilder.OffsetIdPrinterParser(DateTimeFormatterBuilder.OFFSET_PATTERNS, StringDecoder.decode("")));
        builder108.appendLiteral(']');
        builder108.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }

    static {
        // Built but not stored.
        DateTimeFormatterBuilder builder110 = new DateTimeFormatterBuilder();
        builder110.append(ISO_LOCAL_DATE_TIME);
        builder110.optionalSection();
        builder110.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);
        builder110.optionalSection();
        builder110.appendLiteral('[');
        builder110.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_SENSITIVE);
        builder110.appendInternal(new DateTimeFormatterBuilder.OffsetIdPrinterParser(DateTimeFormatterBuilder.OFFSET_PATTERNS, StringDecoder.decode("")));
        builder110.appendLiteral(']');
        builder110.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }

    static {
        // Year and day-of-year; built but not stored.
        DateTimeFormatterBuilder builder121 = new DateTimeFormatterBuilder();
        builder121.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder121 = builder121.appendValue(ChronoField.YEAR, 4, 10, SignStyle.EXCEEDS_PAD);
        builder121.appendLiteral('-');
        builder121.appendValue(ChronoField.DAY_OF_YEAR, 3);
        builder121.optionalSection();
        builder121.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);
        builder121.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }

    static {
        // Week-based year, week and day-of-week; built but not stored.
        DateTimeFormatterBuilder builder128 = new DateTimeFormatterBuilder();
        builder128.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder128 = builder128.appendValue(IsoFields.WEEK_BASED_YEAR, 4, 10, SignStyle.EXCEEDS_PAD);
        builder128.appendLiteral(StringDecoder.decode(""));
        builder128.appendValue(IsoFields.WEEK_OF_WEEK_BASED_YEAR, 2);
        builder128.appendLiteral('-');
        builder128.appendValue(ChronoField.DAY_OF_WEEK, 1);
        builder128.optionalSection();
        builder128.appendInternal(DateTimeFormatterBuilder.Strictness.STRICT);
        builder128.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }

    /**
     * Instant formatter backed by an instant printer-parser.
     */
    public static final TimeFormatter ISO_INSTANT;
    static {
        DateTimeFormatterBuilder builder144 = new DateTimeFormatterBuilder();
        builder144.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder144.appendInternal(new DateTimeFormatterBuilder.InstantPrinterParser(-2));
        ISO_INSTANT = builder144.toFormatter(ResolverStyle.STRICT);
    }

    static {
        // Compact date such as '20111203' with an optional offset; built but not stored.
        DateTimeFormatterBuilder builder151 = new DateTimeFormatterBuilder();
        builder151.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        // years to day
        builder151.appendValue(ChronoField.YEAR, 4);
        builder151.appendValue(ChronoField.MONTH_OF_YEAR, 2);
        builder151.appendValue(ChronoField.DAY_OF_MONTH, 2);
        builder151.optionalSection();
        builder151.appendOffset(StringDecoder.decode(""), StringDecoder.decode(""));
        builder151.toFormatter(ResolverStyle.STRICT).withChronology(IsoChronology.INSTANCE);
    }

    static {
        // Texts for the day-of-week values 1 to 7.
        HashMap<Long, String> dayOfWeekTexts = new HashMap<>();
        dayOfWeekTexts.put(1L, StringDecoder.decode(""));
        dayOfWeekTexts.put(2L, StringDecoder.decode(""));
        dayOfWeekTexts.put(3L, StringDecoder.decode(""));
        dayOfWeekTexts.put(4L, StringDecoder.decode(""));
        dayOfWeekTexts.put(5L, StringDecoder.decode(""));
        dayOfWeekTexts.put(6L, StringDecoder.decode(""));
        dayOfWeekTexts.put(7L, StringDecoder.decode(""));
        // Texts for the month values 1 to 12.
        HashMap<Long, String> monthTexts = new HashMap<>();
        monthTexts.put(1L, StringDecoder.decode(""));
        monthTexts.put(2L, StringDecoder.decode(""));
        monthTexts.put(3L, StringDecoder.decode(""));
        monthTexts.put(4L, StringDecoder.decode(""));
        monthTexts.put(5L, StringDecoder.decode(""));
        monthTexts.put(6L, StringDecoder.decode(""));
        monthTexts.put(7L, StringDecoder.decode(""));
        monthTexts.put(8L, StringDecoder.decode(""));
        monthTexts.put(9L, StringDecoder.decode(""));
        monthTexts.put(10L, StringDecoder.decode(""));
        monthTexts.put(11L, StringDecoder.decode(""));
        monthTexts.put(12L, StringDecoder.decode(""));

        // Day-of-week, day, month, year, time and offset; built but not stored.
        DateTimeFormatterBuilder builder176 = new DateTimeFormatterBuilder();
        builder176.appendInternal(DateTimeFormatterBuilder.ParseMode.CASE_INSENSITIVE);
        builder176.appendInternal(DateTimeFormatterBuilder.ParseMode.LENIENT);
        builder176.optionalSection();
        builder176.appendText(ChronoField.DAY_OF_WEEK, dayOfWeekTexts);
        builder176.appendLiteral(StringDecoder.decode(""));
        builder176.toggleLenient();
        builder176 = builder176.appendValue(ChronoField.DAY_OF_MONTH, 1, 2, SignStyle.NORMAL);
        builder176.appendLiteral(' ');
        builder176.appendText(ChronoField.MONTH_OF_YEAR, monthTexts);
        builder176.appendLiteral(' ');
        builder176.appendValue(ChronoField.YEAR, 4);
        builder176.appendLiteral(' ');
        builder176.appendValue(ChronoField.HOUR_OF_DAY, 2);
        builder176.appendLiteral(':');
        builder176.appendValue(ChronoField.MINUTE_OF_HOUR, 2);
        builder176.optionalSection();
        builder176.appendLiteral(':');
        builder176.appendValue(ChronoField.SECOND_OF_MINUTE, 2);
        builder176.toggleLenient();
        builder176.appendLiteral(' ');
        builder176.appendOffset(StringDecoder.decode(""), StringDecoder.decode(""));
        builder176.toFormatter(ResolverStyle.SMART).withChronology(IsoChronology.INSTANCE);
    }

    /** The printer. */
    public final DateTimeFormatterBuilder.CompositePrinterParser printer;

    /** The locale to use for formatting. */
    public final Locale locale;

    /** The symbols to use for formatting. */
    public final DecimalStyle decimalStyle;

    /** The resolver style to use for parsing. */
    public final ResolverStyle resolverStyle;

    /** The fields to resolve when parsing. */
    public final Set<DateField> resolverFields;

    /** The chronology to use for formatting. */
    public final Chronology chrono;

    /** The zone to use for formatting. */
    public final ZoneId zone;

    //-----------------------------------------------------------------------
    /**
     * Returns a formatter using the specified pattern.
     *
     * @param pattern  the pattern to use
     * @return the formatter based on the pattern
     */
    public static TimeFormatter ofPattern(String pattern) {
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendPattern(pattern);
        return builder.toFormatter();
    }

    /**
     * Returns a formatter using the specified pattern and locale.
     *
     * @param pattern  the pattern to use
     * @param locale  the locale to use
     * @return the formatter based on the pattern
     */
    public static TimeFormatter ofPattern(String pattern, Locale locale) {
        DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
        builder.appendPattern(pattern);
        return builder.toFormatter(locale);
    }


    //-----------------------------------------------------------------------
    /**
     * Constructor.
     *
     * @param printerParser  the printer/parser to use, not null
     * @param locale  the locale to use, not null
     * @param decimalStyle  the DecimalStyle to use, not null
     * @param resolverStyle  the resolver style to use, not null
     * @param resolverFields  the fields to use during resolving
     * @param chrono  the chronology to use
     * @param zone  the zone to use
     */
    public TimeFormatter(
            DateTimeFormatterBuilder.CompositePrinterParser printerParser, Locale locale, DecimalStyle decimalStyle,
            ResolverStyle resolverStyle, Set<DateField> resolverFields,
            Chronology chrono, ZoneId zone) {
        Check.notNull(printerParser, StringDecoder.decode(""));
        this.printer = printerParser;
        Check.notNull(locale, StringDecoder.decode(""));
        this.locale = locale;
        Check.notNull(decimalStyle, StringDecoder.decode(""));
        this.decimalStyle = decimalStyle;
        Check.notNull(resolverStyle, StringDecoder.decode(""));
        this.resolverStyle = resolverStyle;
        this.resolverFields = resolverFields;
        this.chrono = chrono;
        this.zone = zone;
    }

    //-----------------------------------------------------------------------
    /**
     * Formats the specified date object using this formatter.
     *
     * @param temporal  the object to format, not null
     * @return the formatted string
     */
    public String format(DateAccessor temporal) {
        StringBuilder buf = new StringBuilder(32);
        Check.notNull(temporal, StringDecoder.decode(""));
        Check.notNull(buf, StringDecoder.decode(""));
        DatePrintContext context = new DatePrintContext(temporal, this);
        printer.format(context, buf);
        return buf.toString();
    }

    //-----------------------------------------------------------------------
    /**
     * Returns a description of the underlying format.
     *
     * @return a description of the underlying format
     */
    @Override
    public String toString() {
        String pattern = printer.toString();
        return pattern.startsWith(StringDecoder.decode("")) ? pattern : pattern.substring(1, pattern.length() - 1);
    }


    //-----------------------------------------------------------------------
    /**
     * Returns a copy of this formatter with a new chronology, or this
     * formatter if the chronology is unchanged.
     *
     * @param chrono  the new chronology
     * @return a formatter based on this formatter with the requested chronology
     */
    public TimeFormatter withChronology(Chronology chrono) {
        if (Check.equal(this.chrono, chrono)) {
            return this;
        }
        return new TimeFormatter(printer, locale, decimalStyle, resolverStyle, resolverFields, chrono, zone);
    }
}
