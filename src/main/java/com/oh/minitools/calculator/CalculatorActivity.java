package com.oh.minitools.calculator;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.oh.app.R;
import com.quarivik.supercleaner.core.BaseActivity;
import com.quarivik.supercleaner.core.CalculatorButtonListener;
import com.quarivik.supercleaner.core.CalculatorClickListener;
import com.quarivik.supercleaner.core.CalculatorKeyListener;

/**
 * The calculator: keys append their text to the expression shown in the display. freshInput is true while the
 * display holds no typed input yet; a key press clears it.
 */
public final class CalculatorActivity extends BaseActivity {
    public String expression = "";
    public EditText display;
    public boolean freshInput = true;
    public final Button[] buttons = new Button[29];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        display = findViewById(R.id.calculator_display);
        buttons[18] = findViewById(R.id.calculator_key_18);
        buttons[23] = findViewById(R.id.calculator_key_23);
        buttons[28] = findViewById(R.id.calculator_key_28);
        buttons[18].setOnClickListener(new CalculatorButtonListener(this, buttons));
        buttons[23].setOnClickListener(new CalculatorKeyListener(this, buttons));
        buttons[28].setOnClickListener(new CalculatorClickListener(this, buttons));
    }
}
