/*
 * Keyframe animation for Integer values that builds its evaluator as an IntegerKeyframeEvaluator
 * over the same keyframe list.
 */
package com.quarivik.supercleaner.core;

import java.util.List;

public class IntegerKeyframeAnimation extends KeyframeAnimationBase<Integer, Integer> {

    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Integer, Integer> createEvaluator() {
        return new IntegerKeyframeEvaluator(this.keyframes);
    }

}
