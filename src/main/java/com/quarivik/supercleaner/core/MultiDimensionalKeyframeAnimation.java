/*
 * Gradient keyframe animation whose createEvaluator passes its keyframes to a
 * MultiDimensionalEvaluator, which does the per-stop interpolation.
 */
package com.quarivik.supercleaner.core;

import java.util.List;

public class MultiDimensionalKeyframeAnimation extends KeyframeAnimationBase<GradientColor, GradientColor> {
    public MultiDimensionalKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<GradientColor, GradientColor> createEvaluator() {
        return new MultiDimensionalEvaluator(this.keyframes);
    }
}
