/*
 * Animation named by a tag that carries one fixed cubic Bezier interpolator as its curve.
 */
package com.quarivik.supercleaner.core;

public class CubicBezierCurve extends BaseAnimation {
    public final BezierInterpolator curve = new BezierInterpolator(0.38F, 0.94F, 0.0F, 1.0F);

    public CubicBezierCurve(String tag) {
        super(tag);
    }
}
