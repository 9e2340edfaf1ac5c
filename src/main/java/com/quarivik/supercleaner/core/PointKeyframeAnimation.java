/*
 * Computes two-axis scale values between keyframes, and lets an installed value callback replace
 * the computed result.
 */
package com.quarivik.supercleaner.core;

import java.util.List;

public class PointKeyframeAnimation extends KeyframeAnimation {
	public final Scale pointBuffer = new Scale();

	public PointKeyframeAnimation(List<Keyframe<Scale>> keyframes) {
		super(keyframes);
	}

	@Override
	public Object getValue(Keyframe keyframe, float keyframeProgress) {
		// Both ends are required; a keyframe missing either end throws.
		if (keyframe.startValue == null || keyframe.endValue == null) {
			throw new IllegalStateException(StringDecoder.decode(""));
		}

		Scale start = (Scale) keyframe.startValue;
		Scale end = (Scale) keyframe.endValue;

		// A non-null value from the callback takes precedence; null falls through to the lerp
		// calls below.
		ValueHolder<Scale> callback = valueCallback;
		if (callback != null) {
			Scale value = callback.select(keyframe.startFrame, keyframe.endFrame,
					start, end, keyframeProgress, getLinearCurrentKeyframeProgress(),
					progress);
			if (value != null) {
				return value;
			}
		}
		float scaleX = KeyPathUtils.lerp(start.scaleX, end.scaleX, keyframeProgress);
		float scaleY = KeyPathUtils.lerp(start.scaleY, end.scaleY, keyframeProgress);
		// The same buffer object is returned on each call, so callers must copy it before calling
		// getValue again.
		pointBuffer.scaleX = scaleX;
		pointBuffer.scaleY = scaleY;
		return pointBuffer;
	}
}
