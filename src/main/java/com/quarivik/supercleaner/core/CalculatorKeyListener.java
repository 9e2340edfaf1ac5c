/*
 * Click handler for the calculator. Any click appends the text of the button at index 23 of the
 * given array to the activity's expression, then shows the result in the display.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

/**
 * 按钮监听
 */
public class CalculatorKeyListener implements View.OnClickListener {

    public final CalculatorActivity activity;
    public final Button[] buttons;
    public CalculatorKeyListener(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }

    @Override
    public void onClick(final View view) {
        activity.expression = activity.expression + buttons[23].getText();
        activity.display.setText(activity.expression);
        // Setting the selection to the new length keeps the cursor after the last character.
        activity.display.setSelection(activity.expression.length());
        activity.freshInput = false;
    }
}
