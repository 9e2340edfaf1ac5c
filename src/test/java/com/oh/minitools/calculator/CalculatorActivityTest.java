/*
 * Checks that calculator keys append their text to the expression, mirror it in the display with
 * the cursor at its end, and clear the fresh-input flag.
 */
package com.oh.minitools.calculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.oh.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    @Test
    public void keysAppendTheirTextToTheExpressionAndClearFreshInput() {
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        assertTrue(activity.freshInput);

        // The test expects key 23 to append "7" and key 28 to append "+".
        activity.findViewById(R.id.calculator_key_23).performClick();
        activity.findViewById(R.id.calculator_key_28).performClick();

        assertEquals("7+", activity.expression);
        assertEquals("7+", activity.display.getText().toString());
        assertEquals(2, activity.display.getSelectionStart());
        assertFalse(activity.freshInput);

        // Setting freshInput again checks that a key still appends to the existing expression
        // rather than replacing it.
        activity.freshInput = true;
        activity.findViewById(R.id.calculator_key_18).performClick();

        // Key 18 appends text beginning with "sin"; startsWith leaves whatever follows it
        // unchecked.
        assertTrue(activity.expression.startsWith("7+sin"));
        assertEquals(activity.expression, activity.display.getText().toString());
        assertEquals(activity.expression.length(), activity.display.getSelectionStart());
        assertFalse(activity.freshInput);
    }
}
