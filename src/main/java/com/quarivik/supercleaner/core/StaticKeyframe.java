/*
 * Keyframe animation with no keyframes whose value always comes from its value callback, given the
 * fixed end value and the current progress. Progress is stored as given, end progress is fixed at
 * 1, and listeners are notified only while a callback is set.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.Nullable;

import java.util.Collections;

public class StaticKeyframe<K, A> extends BaseKeyframeAnimation<K, A> {

  public final A endValue;

  public StaticKeyframe(ValueHolder<A> callback, @Nullable A endValue) {
    super(Collections.<Keyframe<K>>emptyList());
    setValueCallback(callback);
    this.endValue = endValue;
  }

  @Override public void setProgress(float progress) {
    this.progress = progress;
  }

  @Override public float getEndProgress() {
    return 1;
  }

  @Override public void notifyListeners() {
    if (valueCallback != null) {
      super.notifyListeners();
    }
  }

  @Override
  public A getValueAt(Keyframe<K> keyframe, float keyframeProgress) {
    return getValue();
  }

  @Override
  public A getValue() {
    // The callback receives frames 0 and 0, the end value as both start and end value, and the
    // current progress three times.
    return valueCallback.select(0, 0, endValue, endValue, progress, progress, progress);
  }
}
