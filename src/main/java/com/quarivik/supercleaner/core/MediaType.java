package com.quarivik.supercleaner.core;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MediaType {


    public static final Companion Companion;
    public static final Pattern COOKIE_PATTERN;
    public static final Pattern ATTRIBUTE_PATTERN;

    public final String rawValue;
    public final String path;

    public MediaType(String str, String str2, String str3, String str4, DefaultConstructorMarker marker) {
        this.rawValue = str;
        this.path = str4;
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
        COOKIE_PATTERN = compile;
        Pattern compile2 = Pattern.compile(StringDecoder.decode(""));
        ATTRIBUTE_PATTERN = compile2;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof MediaType) && Preconditions2.areEqual(((MediaType) obj).rawValue, this.rawValue);
    }

    public static Charset pathCharset$default(MediaType cookie, Charset charset, int i) {
        if ((i & 1) != 0) {
            charset = null;
        }
        try {
            return cookie.path != null ? Charset.forName(cookie.path) : charset;
        } catch (IllegalArgumentException e) {
            return charset;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final MediaType parse(String str) {
            Preconditions2.checkArgument(str, StringDecoder.decode(""));
            Matcher matcher = COOKIE_PATTERN.matcher(str);
            if (!matcher.lookingAt()) {
                throw new IllegalArgumentException(StringDecoder.decode("") + str + "\"");
            }
            String group = matcher.group(1);
            Preconditions2.checkNotNullExpressionValue(group, StringDecoder.decode(""));
            Locale locale = Locale.US;
            Preconditions2.checkNotNullExpressionValue(locale, StringDecoder.decode(""));

            String lowerCase = group.toLowerCase(locale);
            Preconditions2.checkNotNullExpressionValue(lowerCase, StringDecoder.decode(""));
            String group2 = matcher.group(2);
            Preconditions2.checkNotNullExpressionValue(group2, StringDecoder.decode(""));
            Locale locale2 = Locale.US;
            Preconditions2.checkNotNullExpressionValue(locale2, StringDecoder.decode(""));

            String lowerCase2 = group2.toLowerCase(locale2);
            Preconditions2.checkNotNullExpressionValue(lowerCase2, StringDecoder.decode(""));

            Matcher matcher2 = ATTRIBUTE_PATTERN.matcher(str);
            int end = matcher.end();
            String str3 = null;
            while (end < str.length()) {
                matcher2.region(end, str.length());
                if (matcher2.lookingAt()) {
                    String group3 = matcher2.group(1);
                    if (group3 != null && StringUtils.equalsIgnoreCase(group3, StringDecoder.decode(""), true)) {
                        String group4 = matcher2.group(2);
                        if (group4 != null) {
                            if (StringUtils.startsWith(group4, StringDecoder.decode(""), false, 2) && StringUtils.endsWith(group4, StringDecoder.decode(""), false, 2) && group4.length() > 2) {
                                group4 = group4.substring(1, group4.length() - 1);
                                Preconditions2.checkNotNullExpressionValue(group4, StringDecoder.decode(""));
                            }
                        } else {
                            group4 = matcher2.group(3);
                            Preconditions2.checkNotNullExpressionValue(group4, StringDecoder.decode(""));
                        }
                        if (str3 != null) {
                            if (!StringUtils.equalsIgnoreCase(group4, str3, true)) {
                                throw new IllegalArgumentException(StringDecoder.decode("") + str3
                                        + StringDecoder.decode("") + group4 + StringDecoder.decode("") + str + "\"");
                            }
                        }
                        end = matcher2.end();
                        str3 = group4;
                    } else {
                        end = matcher2.end();
                    }
                } else {
                    String prefix = StringDecoder.decode("");
                    String rest = str.substring(end);
                    Preconditions2.checkNotNullExpressionValue(rest, StringDecoder.decode(""));
                    throw new IllegalArgumentException(prefix + rest + StringDecoder.decode("") + str + "\"");
                }
            }
            return new MediaType(str, lowerCase, lowerCase2, str3, (DefaultConstructorMarker) null);
        }

        public final MediaType parseOrNull(String str) {
            Preconditions2.checkArgument(str, StringDecoder.decode(""));
            try {
                return parse(str);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }
}
