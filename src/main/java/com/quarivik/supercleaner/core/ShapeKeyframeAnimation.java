/*
 * Keyframe animation over shape data; its createAnimation builds a ShapeAnimation from the same
 * keyframe list.
 */
package com.quarivik.supercleaner.core;

import java.util.List;

public class ShapeKeyframeAnimation extends KeyframeAnimationBase<ShapeData, ShapeData> {
	public ShapeKeyframeAnimation(List<Keyframe<ShapeData>> keyframes) {
		super(keyframes);
	}

	@Override
	public BaseKeyframeAnimation createAnimation() {
		return new ShapeAnimation(keyframes);
	}
}
