/*
 * An immutable holder for three strings (label, value and hint); the float constructor argument is
 * accepted but not stored.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.RestrictTo;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public class LabeledText {
    public final String label;
    public final String value;
    public final String hint;

    public LabeledText(String label, String value, String hint, float unused) {
        this.label = label;
        this.value = value;
        this.hint = hint;
    }
}
