package com.google.android.ads;

import android.animation.TypeEvaluator;

/**
 * Linearly interpolates between two numbers by the given fraction.
 */
public class NumberEvaluator implements TypeEvaluator<Number> {
  @Override
  public Float evaluate(float animationProgress, Number interval1, Number interval2) {
    float start = interval1.floatValue();
    // Progress is not clamped. For example, 0.5 between 10 and 20 gives 15, and 1.5 gives 25.
    return start + animationProgress * (interval2.floatValue() - start);
  }
}
