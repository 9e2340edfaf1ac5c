package com.oh.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.oh.app.R;

/** The bar at the bottom of a screen holding its main action, a FlashButton; "positive" gives it the active colour. */
public final class BottomButtonLayout extends FrameLayout {
    private final FlashButton flashButton;

    public BottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        flashButton = new FlashButton(context);
        flashButton.setBackgroundResource(R.drawable.bg_bottom_button);
        flashButton.setTextColor(Color.WHITE);
        // The word shown while the screen has set no text.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        flashButton.setHint(array.getText(0));
        flashButton.setHintTextColor(Color.WHITE);
        array.recycle();
        addView(flashButton, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.bottom_button_height), Gravity.CENTER));
    }

    public FlashButton getFlashButton() {
        return flashButton;
    }

    public void setPositive(boolean positive) {
        flashButton.setActivated(positive);
    }
}
