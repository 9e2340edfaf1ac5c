/*
 * Produces gradient values between keyframes by interpolating each color stop's position linearly
 * and its color through ColorInterpolator. One GradientColor is allocated up front, sized from the
 * first keyframe's start value, and overwritten on every getValue call, so callers get the same
 * instance each time.
 */
package com.quarivik.supercleaner.core;

import java.util.List;

public class MultiDimensionalEvaluator extends KeyframeAnimation<GradientColor> {
    public final GradientColor result;

    public MultiDimensionalEvaluator(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
        // Zero stops are allocated when the first keyframe has no start value.
        int numColors = 0;
        GradientColor firstStartValue = keyframes.get(0).startValue;
        if (firstStartValue != null) {
            numColors = firstStartValue.colors.length;
        }
        this.result = new GradientColor(
                new float[numColors], new int[numColors]);
    }

    @Override
    public GradientColor getValue(Keyframe keyframe, float keyframeProgress) {
        GradientColor gradient = this.result;
        GradientColor start = (GradientColor) keyframe.startValue;
        GradientColor end = (GradientColor) keyframe.endValue;
        if (gradient == null) {
            throw null;
        }
        // Start and end must have the same number of stops; 3 and 4 stops raise
        // IllegalArgumentException with both counts in the message.
        if (start.colors.length == end.colors.length) {
            for (int i = 0; i < start.colors.length; i++) {
                gradient.positions[i] = MathUtils.lerp(start.positions[i], end.positions[i], keyframeProgress);
                gradient.colors[i] = ColorInterpolator.interpolate(keyframeProgress, start.colors[i], end.colors[i]);
            }
            return this.result;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        StringHelper.appendInt(builder, start.colors.length, "");
        String message = StringHelper.appendIntAndBuild(builder, end.colors.length, "");
        throw new IllegalArgumentException(message);
    }
}
