/*
 * Exposes a stored counter and timestamp, kept in a PreferenceStore, plus a limit and a timeout
 * read through AdviceConfig. Every key, store name and config argument is a string produced by
 * StringCipher.decode during class initialization. Static fields initialize top to bottom, so the
 * key fields and the store exist before any accessor is called from outside the class. The class
 * also builds a SourceGroup around one named definition that lists six source strings, and caches
 * that definition's name in sourceName.
 */
package com.quarivik.supercleaner.core;

import java.util.ArrayList;

public final class AppSettings {

    /**
     * Returns 0 when no count has been stored under countKey, so a fresh store reads as zero.
     */
    public static final int getCount() {
        return store.getInt(countKey, 0);
    }

    /**
     * Returns 0L when no timestamp has been stored under timestampKey.
     */
    public static final long getTimestamp() {
        return store.getLong(timestampKey, 0L);
    }

    /**
     * Writes the value through the store unchanged; there is no range check, so a negative value
     * is stored as given.
     */
    public static final void setCount(int value) {
        store.putInt(countKey, value);
    }

    public static final void setTimestamp(long value) {
        store.putLong(timestampKey, value);
    }

    public static final int getLimit() {
        // Passes the literal 5 together with six decoded strings to AdviceConfig.getInt and
        // returns its result directly.
        return AdviceConfig.getInt(
                5,
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""));
    }

    public static final long getTimeoutMillis() {
        // The float from AdviceConfig, called with 2.0F first, is treated below as a number of
        // hours.
        float adviceValue = AdviceConfig.getFloat(
                2.0F,
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""),
                StringCipher.decode(""));

        // hours to milliseconds
        float sixty = 60;
        // Multiplies in float, then truncates to long: 2.0 gives 2 × 60 × 60 × 1000 = 7,200,000
        // ms, and 0.5 gives 1,800,000 ms; fractions of a millisecond are dropped.
        return (long) (adviceValue * sixty * sixty * 1000L);
    }

    static {
        StringCipher.decode("");
    }

    public static final String timestampKey = StringCipher.decode("");

    public static final String countKey = StringCipher.decode("");

    public static final String keyName03 = StringCipher.decode("");

    public static final String keyName04 = StringCipher.decode("");

    public static final String lastShowTimeKey = StringCipher.decode("");

    public static final String dailyShowCountKey = StringCipher.decode("");

    public static final String totalShowCountKey = StringCipher.decode("");

    public static final String keyName08 = StringCipher.decode("");

    public static final String keyName09 = StringCipher.decode("");

    public static final String keyName10 = StringCipher.decode("");

    public static final String keyName11 = StringCipher.decode("");

    public static final String keyName12 = StringCipher.decode("");

    public static final String keyName13 = StringCipher.decode("");

    public static final String keyName14 = StringCipher.decode("");

    public static final String keyName15 = StringCipher.decode("");

    public static final String keyName16 = StringCipher.decode("");

    public static final String keyName17 = StringCipher.decode("");

    public static final String keyName18 = StringCipher.decode("");

    public static final String keyName19 = StringCipher.decode("");

    public static final String keyName20 = StringCipher.decode("");

    public static final String keyName21 = StringCipher.decode("");

    public static final String keyName22 = StringCipher.decode("");

    public static final String keyName23 = StringCipher.decode("");

    public static final String keyName24 = StringCipher.decode("");

    public static final String keyName25 = StringCipher.decode("");

    public static final String keyName26 = StringCipher.decode("");

    public static final String keyName27 = StringCipher.decode("");

    public static final String keyName28 = StringCipher.decode("");

    public static final String keyName29 = StringCipher.decode("");

    public static final String keyName30 = StringCipher.decode("");

    public static final String keyName31 = StringCipher.decode("");

    public static final String keyName32 = StringCipher.decode("");

    public static final String keyName33 = StringCipher.decode("");

    public static final String keyName34 = StringCipher.decode("");

    public static final String keyName35 = StringCipher.decode("");

    public static final String keyName36 = StringCipher.decode("");

    public static final String keyName37 = StringCipher.decode("");

    public static final String keyName38 = StringCipher.decode("");

    /**
     * Opened after the key fields during class initialization; the getters and setters above rely
     * on it being non-null, which holds once initialization has finished.
     */
    public static final PreferenceStore store = PreferenceStore.Companion.openStore(StringCipher.decode(""));

    /**
     * Wraps a single anonymous SourceDefinition whose name and sources all come from decoded
     * strings.
     */
    public static final SourceGroup sourceList = new SourceGroup(
            new SourceDefinition() {
                @Override
                public String getName() {
                    return StringCipher.decode("");
                }

                @Override
                public ArrayList<String> getSources() {
                    // Builds a fresh list on each call, so a caller may change the returned
                    // six-entry list without affecting later calls.
                    ArrayList<String> sourcesList = new ArrayList<String>();
                    sourcesList.add(StringCipher.decode(""));
                    sourcesList.add(StringCipher.decode(""));
                    sourcesList.add(StringCipher.decode(""));
                    sourcesList.add(StringCipher.decode(""));
                    sourcesList.add(StringCipher.decode(""));
                    sourcesList.add(StringCipher.decode(""));
                    return sourcesList;
                }
            }
    );

    /**
     * Must stay below sourceList, because static fields initialize in order and placing this line
     * earlier would call getName on a null reference.
     */
    public static final String sourceName = sourceList.getName();

}
