/*
 * An image view that always measures square: it lets the normal measure pass run, then overrides
 * the height with the measured width, so the width the layout gives decides both sides.
 */
package com.evdenia.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class SquaredImageView extends AppCompatImageView
{
    private final String logTag = "SquaredImageView";

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This must run first so that getMeasuredWidth holds the width from this pass and not a
        // stale one.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height follows the measured width
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
