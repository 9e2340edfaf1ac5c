/*
 * Image view that holds a fixed angle of 224, set once in the constructor, and otherwise behaves
 * as an AppCompatImageView.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class PointerView
extends AppCompatImageView {
    public final int angle;

    public PointerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.angle = 224;
    }
}
