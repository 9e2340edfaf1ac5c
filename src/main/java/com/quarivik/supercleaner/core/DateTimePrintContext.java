/*
 * Prepares the temporal that a formatter prints from, along with the formatter's locale and
 * symbols. When the formatter carries a chrono or zone override that differs from the temporal's
 * own, the accessor is converted or wrapped in an iu1, and conflicts throw it1. getValue and query
 * then read from the result, and give null for missing values while optional is above zero.
 */
package com.quarivik.supercleaner.core;

import java.util.Locale;

public final class DateTimePrintContext {

    public wu1 temporal;
    /**
     * Depth of the optional section; endOptional lowers it by one.
     */
    public int optional;
    public Locale locale;
    public lu1 symbols;

    public DateTimePrintContext(wu1 accessor, gu1 formatter) {
        du1 specifiedChrono = formatter.䂠;
        tt1 specifiedZone = formatter.㬍;
        if (specifiedChrono != null || specifiedZone != null) {
            du1 temporalChrono = accessor.query(bv1.Ꮆ);
            tt1 temporalZone = accessor.query(bv1.㦡);
            // An override that yh1.ჩ matches with the temporal's own value is dropped, so it
            // causes no conversion.
            du1 effectiveChrono = yh1.ჩ(temporalChrono, specifiedChrono) ? null : specifiedChrono;
            tt1 effectiveZone = yh1.ჩ(temporalZone, specifiedZone) ? null : specifiedZone;
            mt1 date = null;

            if (effectiveChrono != null || effectiveZone != null) {
                du1 chrono = effectiveChrono != null ? effectiveChrono : temporalChrono;
                tt1 zone = effectiveZone != null ? effectiveZone : temporalZone;
                if (effectiveZone != null) {
                    // This is the only place the constructor returns early, storing the converted
                    // accessor without the iu1 wrap.
                    if (accessor.䂠(su1.㗬)) {
                        // An instant can be moved straight into the overriding zone
                        accessor = (chrono == null ? eu1.Ꮆ : chrono).㬍(lt1.ᮞ(accessor), effectiveZone);
                        this.temporal = accessor;
                        this.locale = formatter.Ꮆ;
                        this.symbols = formatter.ㅛ;
                        return;
                    }
                    tt1 normalizedZone;
                    try {
                        lv1 rules = effectiveZone.ጧ();
                        // Where rules.㬼() holds, the zone is compared in its normalised form
                        // rules.㦡(lt1.ࠁ); a thrown mv1 keeps the zone as given.
                        if (rules.㬼()) {
                            normalizedZone = rules.㦡(lt1.ࠁ);
                        } else {
                            normalizedZone = effectiveZone;
                        }
                    } catch (mv1 e) {
                        normalizedZone = effectiveZone;
                    }
                    ut1 temporalOffset = accessor.query(bv1.㬼);
                    // A ut1 zone that disagrees with the offset the temporal reports cannot be
                    // applied, so it fails.
                    if (normalizedZone instanceof ut1 && temporalOffset != null && !normalizedZone.equals(temporalOffset)) {
                        throw new it1(StringDecoder.decode("") + effectiveZone + " " + accessor);
                    }
                }
                if (effectiveChrono != null) {
                    if (accessor.䂠(su1.ᨸ)) {
                        date = mt1.ㆎ(accessor);
                    } else if (effectiveChrono != eu1.Ꮆ || temporalChrono != null) {
                        for (su1 field : su1.values()) {
                            if (field.㦡() && accessor.䂠(field)) {
                                throw new it1(StringDecoder.decode("") + effectiveChrono + " " + accessor);
                            }
                        }
                    }
                }
                // date stays null unless the accessor supported su1.ᨸ.
                accessor = new iu1(date, accessor, chrono, zone);
            }
        }
        this.temporal = accessor;
        this.locale = formatter.Ꮆ;
        this.symbols = formatter.ㅛ;
    }

    @Override
    public String toString() {
        return temporal.toString();
    }

    public Long getValue(av1 chronoField) {
        try {
            return temporal.ᤚ(chronoField);
        } catch (it1 e) {
            if (optional > 0) {
                return null;
            }
            throw e;
        }
    }

    /**
     * A null result throws only when optional is exactly 0.
     */
    public <R> R query(cv1<R> query) {
        R r = temporal.query(query);
        if (r == null && optional == 0) {
            throw new it1(StringDecoder.decode("") + temporal.getClass());
        }
        return r;
    }

    public void endOptional() {
        optional--;
    }

}
