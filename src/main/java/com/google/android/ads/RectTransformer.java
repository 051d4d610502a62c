/*
 * Callback that adjusts a RectF in place by a float factor.
 */
package com.google.android.ads;

import android.graphics.RectF;

public interface RectTransformer {
    void transform(RectF rect, float factor);
}
