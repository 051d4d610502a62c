/*
 * Interface for a target that takes bounds, reports readiness and accepts a placeholder drawable.
 */
package com.google.android.ads;

import android.graphics.drawable.Drawable;

public interface ViewTransitionHost {
    void setBounds(int left, int top, int right, int bottom);
    boolean isReady();
    void setPlaceholder(Drawable placeholder);
}
