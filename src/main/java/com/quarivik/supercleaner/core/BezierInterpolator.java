/*
 * An Android interpolator for a cubic Bezier curve from (0,0) to (1,1) with two control points. It
 * scans 4096 even parameter steps for the first one whose x reaches the input, then returns y at
 * that step. While inputs keep rising, the scan resumes from the last index, so a forward-running
 * animation costs little per frame.
 */
package com.quarivik.supercleaner.core;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BezierInterpolator implements Interpolator {
    public static final BezierFactory factory = new BezierFactory(null);
    /**
     * Holds the step where the last scan stopped. It is reset to 0 when the output saturates.
     */
    public int cachedIndex;
    public float lastInput;
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();

    public BezierInterpolator(float x1, float y1, float x2, float y2) {
        this.controlPoint1.x = x1;
        this.controlPoint1.y = y1;
        this.controlPoint2.x = x2;
        this.controlPoint2.y = y2;
    }

    @Override
    // android.view.animation.Interpolator
    public float getInterpolation(float input) {
        // the cached index only holds for inputs that do not go back
        int i = input < this.lastInput ? 0 : this.cachedIndex;
        this.lastInput = input;
        float sample = input;
        while (true) {
            // If no step reaches the input, the last sample, 4095/4096, is used.
            if (i >= 4096) {
                break;
            }
            sample = i * 1.0f / 4096;
            // x of the cubic Bezier curve from (0, 0) to (1, 1)
            double t = sample;
            double oneMinusT = 1 - t;
            double tSquared = t * t;
            double oneMinusTSquared = oneMinusT * oneMinusT;
            // Example: control points (1/3,1/3) and (2/3,2/3) make x(t) equal t, so an input of
            // 0.5 stops at i=2048 and y comes out as 0.5.
            if (tSquared * t * 1.0 + (3.0 * oneMinusT * tSquared * this.controlPoint2.x + (oneMinusTSquared * 3.0 * t * this.controlPoint1.x + oneMinusTSquared * oneMinusT * 0.0)) >= input) {
                this.cachedIndex = i;
                break;
            }
            i++;
        }
        // y of the same curve at the found parameter
        double t = sample;
        double oneMinusT = 1 - t;
        double tSquared = t * t;
        double oneMinusTSquared = oneMinusT * oneMinusT;
        double cubicBezierFormula = tSquared * t * 1.0 + (3.0 * oneMinusT * tSquared * this.controlPoint2.y + (oneMinusTSquared * 3.0 * t * this.controlPoint1.y + oneMinusTSquared * oneMinusT * 0.0));
        // Outputs above 0.999 snap to exactly 1 so the animation ends on its target. The scan then
        // restarts from step 0 on the next run.
        if (cubicBezierFormula > 0.999d) {
            cubicBezierFormula = 1.0d;
            this.cachedIndex = 0;
        }
        return (float) cubicBezierFormula;
    }

    public static final class BezierFactory {
        public BezierFactory(DefaultConstructorMarker marker) {
        }
    }
}
