/*
 * Animator evaluator that moves a PointF from the animation's start value to its end value, with
 * the path bent toward the control point given to the constructor.
 */
package com.quarivik.supercleaner.core;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public final class BezierPointEvaluator implements TypeEvaluator {

    // Quadratic Bezier curve between the start and end points through the control point
    @Override
    public Object evaluate(float t, Object startValue, Object endValue) {
        PointF a = (PointF) startValue;
        PointF b = (PointF) endValue;
        Preconditions2.checkNotNull(a, StringDecoder.decode(""));
        Preconditions2.checkNotNull(b, StringDecoder.decode(""));
        // A new PointF is made on each call, so the returned values are not shared between frames.
        PointF point = new PointF();
        float inverse = 1 - t;
        // Weights are (1-t)^2, 2t(1-t) and t^2. At t = 0.5 they are 0.25, 0.5 and 0.25, so start
        // (0,0), control (1,2) and end (2,0) give (1,1).
        float middleWeight = 2 * t * inverse;
        point.x = inverse * inverse * a.x + middleWeight * control.x + t * t * b.x;
        point.y = inverse * inverse * a.y + middleWeight * control.y + t * t * b.y;
        return point;
    }

    public final PointF control;

    public BezierPointEvaluator(PointF control) {
        Preconditions2.checkNotNull(control, StringDecoder.decode(""));

        this.control = control;
    }
}
