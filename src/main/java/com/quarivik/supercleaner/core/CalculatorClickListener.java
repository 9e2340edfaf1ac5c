/*
 * Appends the label of buttons[28] to the calculator activity's expression, shows the new
 * expression in the display field with the cursor at its end, and clears the activity's freshInput
 * flag.
 */
package com.quarivik.supercleaner.core;

import android.view.View;
import android.widget.Button;

import com.oh.minitools.calculator.CalculatorActivity;

public class CalculatorClickListener implements View.OnClickListener {
    public final CalculatorActivity activity;
    public final Button[] buttons;

    @Override
    public void onClick(View v) {
        // The buttons array needs at least 29 entries; a shorter one throws
        // ArrayIndexOutOfBoundsException on the first click.
        this.activity.expression = this.activity.expression + buttons[28].getText();
        this.activity.display.setText(this.activity.expression);
        // Putting the selection at the expression's length keeps the cursor after the last
        // character.
        this.activity.display.setSelection(this.activity.expression.length());
        this.activity.freshInput = false;
    }

    public CalculatorClickListener(CalculatorActivity activity, Button[] buttons) {
        this.activity = activity;
        this.buttons = buttons;
    }
}
