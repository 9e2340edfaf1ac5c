package com.quarivik.supercleaner.core;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class ValueHolder<T> {
    @Nullable
    public T value;
    public final ValuePair2<T> pair = new ValuePair2<>();

    public ValueHolder(@Nullable T value) {
        this.value = value;
    }

    /**
     * Stores the start and end values in the reused pair and returns the held value.
     */
    @Nullable
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public final T select(float startFrame, float endFrame, T startValue, T endValue, float linearKeyframeProgress,
             float interpolatedKeyframeProgress, float overallProgress) {
        pair.first = startValue;
        pair.second = endValue;
        return value;
    }
}
