/*
 * Holds a media type string and its charset parameter. Companion.parse matches the type and
 * subtype at the start of the string, lowercases them in the US locale, then consumes the
 * remaining parameters one match at a time, keeping only the charset value. parseOrNull turns
 * parse's IllegalArgumentException into null, and charsetOrDefault maps the stored charset name to
 * a Charset with a fallback. Equality, hashing and toString all use the raw string.
 */
package com.quarivik.supercleaner.core;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaType {


    public static final Companion Companion;
    public static final Pattern TYPE_SUBTYPE_PATTERN;
    public static final Pattern PARAMETER_PATTERN;

    public final String rawValue;
    public final String charset;

    /**
     * Type and subtype reach the constructor but are not stored. Because equality compares the raw
     * string, "Text/Plain" and "text/plain" are unequal.
     */
    public MediaType(String mediaType, String type, String subtype, String charset, DefaultConstructorMarker marker) {
        this.rawValue = mediaType;
        this.charset = charset;
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.rawValue.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        return this.rawValue;
    }

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        Companion = new Companion(null);
        Pattern compile = Pattern.compile(StringDecoder.decode(""));
        TYPE_SUBTYPE_PATTERN = compile;
        Pattern compile2 = Pattern.compile(StringDecoder.decode(""));
        PARAMETER_PATTERN = compile2;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof MediaType) && Preconditions2.areEqual(((MediaType) obj).rawValue, this.rawValue);
    }

    /**
     * Bit 1 of mask replaces the passed default with null. A name that Charset.forName rejects as
     * illegal or unsupported also yields the default.
     */
    public static Charset charsetOrDefault(MediaType mediaType, Charset defaultValue, int mask) {
        if ((mask & 1) != 0) {
            defaultValue = null;
        }
        try {
            return mediaType.charset != null ? Charset.forName(mediaType.charset) : defaultValue;
        } catch (IllegalArgumentException e) {
            return defaultValue;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final MediaType parse(String str) {
            Preconditions2.checkArgument(str, StringDecoder.decode(""));
            Matcher matcher = TYPE_SUBTYPE_PATTERN.matcher(str);
            // lookingAt anchors the match at the start without needing the whole string; whatever
            // follows is left to the parameter loop.
            if (!matcher.lookingAt()) {
                throw new IllegalArgumentException(StringDecoder.decode("") + str + "\"");
            }
            String group = matcher.group(1);
            Preconditions2.checkNotNullExpressionValue(group, StringDecoder.decode(""));
            Locale locale = Locale.US;
            Preconditions2.checkNotNullExpressionValue(locale, StringDecoder.decode(""));

            String type = group.toLowerCase(locale);
            Preconditions2.checkNotNullExpressionValue(type, StringDecoder.decode(""));
            String group2 = matcher.group(2);
            Preconditions2.checkNotNullExpressionValue(group2, StringDecoder.decode(""));
            Locale locale2 = Locale.US;
            Preconditions2.checkNotNullExpressionValue(locale2, StringDecoder.decode(""));

            String subtype = group2.toLowerCase(locale2);
            Preconditions2.checkNotNullExpressionValue(subtype, StringDecoder.decode(""));

            Matcher matcher2 = PARAMETER_PATTERN.matcher(str);
            // end marks where parsing resumes, and each round of the loop consumes one parameter
            // starting from it.
            int end = matcher.end();
            String charset = null;
            while (end < str.length()) {
                // Setting the region keeps each parameter match anchored at end.
                matcher2.region(end, str.length());
                if (matcher2.lookingAt()) {
                    String group3 = matcher2.group(1);
                    // Only a parameter whose name equals the given name, ignoring case, sets the
                    // charset; any other parameter is stepped over.
                    if (group3 != null && StringUtils.equalsIgnoreCase(group3, StringDecoder.decode(""), true)) {
                        String group4 = matcher2.group(2);
                        if (group4 != null) {
                            // A value longer than two characters that starts and ends with the
                            // given delimiter strings loses its first and last characters.
                            if (StringUtils.startsWith(group4, StringDecoder.decode(""), false, 2) && StringUtils.endsWith(group4, StringDecoder.decode(""), false, 2) && group4.length() > 2) {
                                group4 = group4.substring(1, group4.length() - 1);
                                Preconditions2.checkNotNullExpressionValue(group4, StringDecoder.decode(""));
                            }
                        } else {
                            // When group 2 is empty, the value is taken from group 3 instead.
                            group4 = matcher2.group(3);
                            Preconditions2.checkNotNullExpressionValue(group4, StringDecoder.decode(""));
                        }
                        // A repeated charset parameter must match the first one, ignoring case, or
                        // parsing fails; the same charset given twice is accepted.
                        if (charset != null) {
                            if (!StringUtils.equalsIgnoreCase(group4, charset, true)) {
                                throw new IllegalArgumentException(StringDecoder.decode("") + charset
                                        + StringDecoder.decode("") + group4 + StringDecoder.decode("") + str + "\"");
                            }
                        }
                        end = matcher2.end();
                        charset = group4;
                    } else {
                        end = matcher2.end();
                    }
                } else {
                    // Any text at end that matches no parameter makes the whole string invalid.
                    String prefix = StringDecoder.decode("");
                    String rest = str.substring(end);
                    Preconditions2.checkNotNullExpressionValue(rest, StringDecoder.decode(""));
                    throw new IllegalArgumentException(prefix + rest + StringDecoder.decode("") + str + "\"");
                }
            }
            // A string with no charset parameter leaves charset null.
            return new MediaType(str, type, subtype, charset, null);
        }

        public final MediaType parseOrNull(String str) {
            // The argument check sits outside the try, so whatever it throws propagates instead of
            // becoming null.
            Preconditions2.checkArgument(str, StringDecoder.decode(""));
            try {
                return parse(str);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
