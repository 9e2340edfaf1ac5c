/*
 * Passes touch events to the gesture detector only while the touched view reports itself checked;
 * otherwise it returns false, leaving the event unconsumed for other handlers.
 */
package com.quarivik.supercleaner.core;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

import com.google.android.material.timepicker.TimePickerView;

public class CheckableTouchListener implements View.OnTouchListener {
    public final TimePickerView view;
    public final GestureDetector detector;

    public CheckableTouchListener(TimePickerView view, GestureDetector detector) {
        this.view = view;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The cast requires that this listener is attached only to Checkable views; any other view
        // throws ClassCastException here.
        Checkable checkable = (Checkable) v;
        if (checkable.isChecked()) {
            return detector.onTouchEvent(event);
        }
        return false;
    }
}
