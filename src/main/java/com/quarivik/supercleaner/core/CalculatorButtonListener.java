/*
 * Click handler that appends the label of buttons[18] plus a fixed decoded suffix to the
 * calculator's expression, shows the result and marks the input as no longer fresh.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorButtonListener implements View.OnClickListener {

    public final CalculatorActivity activity;

    public final Button[] buttons;

    @Override
    public void onClick(View view) {
        activity.expression = activity.expression + buttons[18].getText() + StringDecoder.decode("Rw==");
        activity.display.setText(activity.expression);
        // Moves the cursor to the end so further typing continues after the appended text.
        activity.display.setSelection(activity.expression.length());
        activity.freshInput = false;
    }

    public CalculatorButtonListener(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

}
