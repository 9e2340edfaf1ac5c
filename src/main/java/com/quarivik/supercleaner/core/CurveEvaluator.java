/*
 * Interpolates a PointF along a cubic Bezier curve for property animation, with two control points
 * fixed at construction and the start and end points supplied on each call.
 */
package com.quarivik.supercleaner.core;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public final class CurveEvaluator implements TypeEvaluator {

    public final PointF control1;
    public final PointF control2;

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        Preconditions2.checkNotNull(startPoint, StringDecoder.decode(""));
        Preconditions2.checkNotNull(endPoint, StringDecoder.decode(""));


        // The weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3 sum to 1. At fraction 0.5 they are
        // 0.125, 0.375, 0.375, 0.125, and at 0 or 1 the result equals the start or end point. A
        // new PointF is returned on every call.
        PointF position = new PointF();
        position.x = (startPoint.x * (1 - fraction) * (1 - fraction) * (1 - fraction))
                + (control1.x * 3 * fraction * (1 - fraction) * (1 - fraction))
                + (control2.x * 3 * fraction * fraction * (1 - fraction))
                + (endPoint.x * fraction * fraction * fraction);

        position.y = (startPoint.y * (1 - fraction) * (1 - fraction) * (1 - fraction))
                + (control1.y * 3 * fraction * (1 - fraction) * (1 - fraction))
                + (3 * control2.y * fraction * fraction * (1 - fraction))
                + (endPoint.y * fraction * fraction * fraction);

        return position;
    }

    public CurveEvaluator(PointF control1, PointF control2) {
        Preconditions2.checkNotNull(control1, StringDecoder.decode(""));
        Preconditions2.checkNotNull(control2, StringDecoder.decode(""));
        this.control1 = control1;
        this.control2 = control2;
    }
}
