/*
 * Draws a shape filled with a linear or radial gradient shader built from three keyframe
 * animations: the colour stops, the start point and the end point. The constructor registers
 * itself as a listener on each animation and hands each to the collector. On each draw, the
 * animations' progress values are quantized into a key that looks up a cached shader, and a new
 * LinearGradient or RadialGradient is built only on a miss. An optional colour-filter callback,
 * installed through addValueCallback, replaces the gradient colours when a shader is built. The
 * shader gets the parent matrix as its local matrix, then the base class paints.
 */
package com.quarivik.supercleaner.core;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

public class GradientContent extends BaseContent {
  public final String name;
  public final boolean hidden;
  public final LongSparseArray<LinearGradient> linearGradientCache = new LongSparseArray<>();
  public final LongSparseArray<RadialGradient> radialGradientCache = new LongSparseArray<>();
  public final RectF bounds = new RectF();
  public final GradientType gradientType;
  public final int cacheSteps;

  public final BaseKeyframeAnimation<GradientColor, GradientColor> gradientColor;
  public final BaseKeyframeAnimation<PointF, PointF> startPoint;
  public final BaseKeyframeAnimation<PointF, PointF> endPoint;

  @Nullable public StaticKeyframe colorFilterAnimation;

  public GradientContent(AnimationDrawable animationDrawable, AnimationCollector animationCollector, GradientContentData data) {
    super(animationDrawable, animationCollector, data.cap.toPaintCap(), data.join.toPaintJoin(), data.miterLimit,
            data.opacity, data.strokeWidth, data.dashOffset, data.transform);
    this.name = data.name;
    this.gradientType = data.gradientType;
    this.hidden = data.hidden;
    // Number of quantization buckets for progress, from the composition duration divided by 32 and
    // truncated. For example, a duration of 3200 gives 100 buckets. A duration below 32 gives 0,
    // so every key is 17 and each gradient type reuses a single shader.
    this.cacheSteps = (int) (animationDrawable.composition.getDuration() / 32f);

    gradientColor = data.gradientColor.createAnimation();
    gradientColor.listeners.add(this);
    animationCollector.addAnimation(gradientColor);

    startPoint = data.startPoint.createAnimation();
    startPoint.listeners.add(this);
    animationCollector.addAnimation(startPoint);

    endPoint = data.endPoint.createAnimation();
    endPoint.listeners.add(this);
    animationCollector.addAnimation(endPoint);
  }

  @Override
  public String getName() {
    return name;
  }

  /** Returns a hash to see if the gradient can be cached. */
  public final int computeCacheKey() {
    // Each progress in 0..1 is scaled to a bucket index. For example, with 100 steps, start 0.5
    // gives 50, end 0 gives 0 and colour 0.25 gives 25, so the key is 17*31*50*31*25 = 20421250.
    int progressHash = Math.round(startPoint.progress * cacheSteps);
    int endProgressHash = Math.round(endPoint.progress * cacheSteps);
    int colorHash = Math.round(gradientColor.progress * cacheSteps);
    int hash = 17;
    // Zero buckets are skipped because multiplying by them would collapse the whole key to 0.
    if (progressHash != 0) {
      hash = hash * 31 * progressHash;
    }
    if (endProgressHash != 0) {
      hash = hash * 31 * endProgressHash;
    }
    if (colorHash != 0) {
      hash = hash * 31 * colorHash;
    }
    return hash;
  }

  @Override
  public <T> void addValueCallback(T property, @Nullable ValueHolder<T> callback) {
    super.addValueCallback(property, callback);
    // Matched by identity against PropertyKeys.COLOR_FILTER. Any earlier filter animation is
    // removed from the layer first, so at most one filter animation is registered at a time.
    if (property == PropertyKeys.COLOR_FILTER) {
      if (colorFilterAnimation != null) {
        layer.animations.remove(colorFilterAnimation);
      }

      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        // The end value is null, so the filter's value comes entirely from the callback.
        colorFilterAnimation = new StaticKeyframe(callback, null);
        colorFilterAnimation.listeners.add(this);
        layer.addAnimation(colorFilterAnimation);
      }
    }
  }

  @Override
  public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    if (hidden) {
      return;
    }

    computeBounds(bounds, parentMatrix, false);
    Shader shader;
    if (gradientType == GradientType.LINEAR) {
      int cacheHash = computeCacheKey();
      shader = linearGradientCache.get(cacheHash);
      if (shader == null) {
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = this.gradientColor.getValue();
        shader = new LinearGradient(startPoint.x, startPoint.y, endPoint.x, endPoint.y,
                resolveColors(gradientColor.colors), gradientColor.positions, Shader.TileMode.CLAMP);
        linearGradientCache.put(cacheHash, (LinearGradient) shader);
      }
    } else {
      int cacheHash = computeCacheKey();
      shader = radialGradientCache.get(cacheHash);
      if (shader == null) {
        PointF startPoint = this.startPoint.getValue();
        PointF endPoint = this.endPoint.getValue();
        GradientColor gradientColor = this.gradientColor.getValue();
        int[] colors = resolveColors(gradientColor.colors);
        float[] positions = gradientColor.positions;
        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance from the start point to the end point. For example, (0,0) and
        // (3,4) give 5.
        float r = (float) Math.hypot(x1 - x0, y1 - y0);
        shader = new RadialGradient(x0, y0, r, colors, positions, Shader.TileMode.CLAMP);
        radialGradientCache.put(cacheHash, (RadialGradient) shader);
      }
    }

    // This is applied on every draw, including to cached shaders, so a reused shader follows the
    // current parent matrix.
    shader.setLocalMatrix(parentMatrix);

    paint.setShader(shader);
    super.draw(canvas, parentMatrix, parentAlpha);
  }

  /**
   * With no filter animation, the array is returned unchanged. With one, the filter's Integer
   * values are unboxed into it: in place when the lengths match, otherwise into a new array of the
   * filter's length.
   */
  public final int[] resolveColors(int[] reference) {
    if (colorFilterAnimation != null) {
      // The cast requires the callback to yield an Integer array; a null element would throw when
      // unboxed.
      Integer[] animationColors = (Integer[]) colorFilterAnimation.getValue();
      if (reference.length == animationColors.length) {
        for (int i = 0; i < reference.length; i++) {
          reference[i] = animationColors[i];
        }
      } else {
        reference = new int[animationColors.length];
        for (int i = 0; i < animationColors.length; i++) {
          reference[i] = animationColors[i];
        }
      }
    }
    return reference;
  }
}
