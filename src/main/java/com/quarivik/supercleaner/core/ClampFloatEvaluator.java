/*
 * Animation evaluator that interpolates linearly between two Float values with FloatEvaluator and
 * returns zero for any result under MIN_OPACITY; both end values must be Float or the casts throw.
 */
package com.quarivik.supercleaner.core;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public class ClampFloatEvaluator implements TypeEvaluator {

    public FloatEvaluator floatEvaluator;

    public ClampFloatEvaluator(EvaluatorOwner owner) {
        super();
        floatEvaluator = new FloatEvaluator();
    }

    // Values below this are snapped to zero.
    static final float MIN_OPACITY = 0.1f;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Float startFloat = (Float) startValue;
        Float endFloat = (Float) endValue;

        float value = floatEvaluator.evaluate(fraction, startFloat, endFloat);

        // For a 0-to-1 animation at fraction 0.05 the result 0.05 is below 0.1, so 0 is returned;
        // at fraction 0.1 the value passes through.
        if (value < MIN_OPACITY) {
            return 0.0f;
        }

        return value;
    }
}
