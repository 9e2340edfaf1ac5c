/*
 * Produces an Integer for a keyframe at a given progress. A value callback can supply the result;
 * otherwise the start and end are converted to int once, cached on the keyframe and interpolated.
 */
package com.quarivik.supercleaner.core;

import java.util.List;

public class IntegerKeyframeEvaluator extends KeyframeAnimation<Integer> {

    public IntegerKeyframeEvaluator(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }


    public int getIntValue(Keyframe<Integer> keyframe, float progress) {
        // Both ends are required, even when a value callback would supply the result.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        // A non-null callback result wins. A null result falls through to plain interpolation.
        if (this.valueCallback != null) {
            Integer value = (Integer) this.valueCallback.getValueInternal(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, progress, getLinearCurrentKeyframeProgress(), this.progress);
            if (value != null) {
                return value;
            }
        }
        // 784923401 表示整数缓存尚未设置
        if (keyframe.startValueInt == 784923401) {
            // A real start value equal to the sentinel would simply be reconverted on every call.
            keyframe.startValueInt = keyframe.startValue.intValue();
        }
        int i = keyframe.startValueInt;
        if (keyframe.endValueInt == 784923401) {
            keyframe.endValueInt = keyframe.endValue.intValue();
        }
        // The cached ints and the progress are handed to KeyPathUtils.lerp.
        return KeyPathUtils.lerp(i, keyframe.endValueInt, progress);
    }

    @Override
    public Integer getValue(Keyframe<Integer> keyframe, float progress) {
        return getIntValue(keyframe, progress);
    }

}
