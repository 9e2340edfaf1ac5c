/*
 * Immutable description of a gradient fill: name, start-point animation, gradient stops, and
 * hidden and reverse flags. createContent turns it into a GradientFillContent bound to the given
 * drawable and animation collector.
 */
package com.quarivik.supercleaner.core;

import android.graphics.PointF;

public class GradientFillData implements ContentModel {
  public final String name;
  public final boolean hidden;
  public final boolean reverse;
  public final PointAnimation<PointF, PointF> startPoint;
  public final GradientStops gradientStops;

  public GradientFillData(String name, PointAnimation<PointF, PointF> startPoint, GradientStops gradientStops, boolean hidden, boolean reverse) {
    this.name = name;
    this.startPoint = startPoint;
    this.gradientStops = gradientStops;
    this.hidden = hidden;
    this.reverse = reverse;
  }

  @Override public Content createContent(AnimationDrawable animationDrawable, AnimationCollector animationCollector) {
    return new GradientFillContent(animationDrawable, animationCollector, this);
  }
}
