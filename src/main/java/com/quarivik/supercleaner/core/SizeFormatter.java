/*
 * Formats a byte count as a short number plus a unit label, scaling by 1024 and choosing the
 * number's precision by its magnitude.
 */
package com.quarivik.supercleaner.core;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class SizeFormatter {
    public static final SizeFormatter INSTANCE = new SizeFormatter();

    public final String formatSize(long bytes, boolean withSpace) {
        String unit = StringDecoder.decode("");
        float value = bytes;
        // Each step divides by 1024 while the value exceeds 900, at most five times, switching the
        // unit label each time. For example, 1,500,000 becomes 1464.8 and then about 1.43 after
        // two steps. The 900 cut-off means 1000 bytes already shows as about 0.98 of the next
        // unit.
        if (value > 900.0f) {
            unit = StringDecoder.decode("");
            value = value / 1024;
        }
        if (value > 900.0f) {
            unit = StringDecoder.decode("");
            value = value / 1024;
        }
        if (value > 900.0f) {
            unit = StringDecoder.decode("");
            value = value / 1024;
        }
        if (value > 900.0f) {
            unit = StringDecoder.decode("");
            value = value / 1024;
        }
        if (value > 900.0f) {
            unit = StringDecoder.decode("");
            value = value / 1024;
        }
        String formattedNumber;
        // Zero or negative gives a fixed string. Values under 10 and under 100 each get their own
        // DecimalFormat pattern with English symbols, so the decimal separator ignores the device
        // locale, and they round half up. Values of 100 and above are rounded by
        // NumberUtils.round.
        if (value <= 0.0f) {
            formattedNumber = StringDecoder.decode("");
        } else if (value < 10.0f) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""), new DecimalFormatSymbols(Locale.ENGLISH));
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            String result = decimalFormat.format(value);
            Preconditions2.checkNotNullExpression(result, StringDecoder.decode(""));
            formattedNumber = result;
        } else if (value < 100.0f) {
            DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""), new DecimalFormatSymbols(Locale.ENGLISH));
            decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
            String result = decimalFormat.format(value);
            Preconditions2.checkNotNullExpression(result, StringDecoder.decode(""));
            formattedNumber = result;
        } else {
            formattedNumber = String.valueOf(NumberUtils.round(value));
        }
        // withSpace puts a single space between the number and the unit; otherwise the two are
        // joined by Preconditions2.concat.
        if (withSpace) {
            return formattedNumber + " " + unit;
        } else {
            return Preconditions2.concat(formattedNumber, unit);
        }
    }

}
