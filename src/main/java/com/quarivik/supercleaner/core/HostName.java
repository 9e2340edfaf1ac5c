/*
 * Validates an id string and pairs it with a LanguageTag parsed from it. parse checks the id and
 * builds the instance. getHost returns the stored tag, or parses the name again when no tag was
 * stored.
 */
package com.quarivik.supercleaner.core;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class HostName extends ZoneId implements Serializable {

    public static final Pattern PATTERN = Pattern.compile(StringDecoder.decode(""));
    public final String name;
    public final transient LanguageTag host;

    public HostName(String id, LanguageTag host) {
        this.name = id;
        this.host = host;
    }

    public static HostName parse(String id, boolean check) {
        NumberUtils.checkNotNull(id, StringDecoder.decode(""));
        // Null ids are rejected first. Ids shorter than two characters, or ones that do not match
        // PATTERN, throw DateTimeException with the id in the message.
        if (id.length() < 2 || !PATTERN.matcher(id).matches()) {
            throw new DateTimeException(CommonUtils.appendPlain("", new StringBuilder(), id));
        }
        LanguageTag host = null;
        try {
            host = LanguageTagParser.parse(id, true);
        } catch (ParseFailure pfe) {
            // When parsing fails, one decoded id falls back to the UTC value. Any other id
            // rethrows only if check is true, otherwise host stays null.
            if (id.equals(StringDecoder.decode(""))) {
                host = FieldValue.UTC.resolve();
            } else {
                if (check) {
                    throw pfe;
                }
            }
        }
        return new HostName(id, host);
    }

    @Override
    public LanguageTag getHost() {
        // Host is transient, so after default deserialization it is null and is parsed again.
        // Nothing is cached, so each call with a null host parses again.
        return (host != null ? host : LanguageTagParser.parse(name, false));
    }

    @Override
    public String getName() {
        return name;
    }
}
