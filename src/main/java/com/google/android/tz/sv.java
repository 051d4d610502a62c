package com.google.android.tz;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

/**
 * Wraps another TransformationMethod, which may be null; its output then goes through EmojiCompat,
 * and focus changes are simply forwarded.
 */
class sv implements TransformationMethod {
    private final TransformationMethod f;

    sv(TransformationMethod transformationMethod) {
        f = transformationMethod;
    }

    public TransformationMethod a() {
        return f;
    }

    public CharSequence getTransformation(CharSequence charSequence, View view) {
        // In the layout editor the text is returned as given, skipping both the wrapped method and
        // emoji processing.
        if (view.isInEditMode()) {
            return charSequence;
        }
        TransformationMethod transformationMethod = f;
        if (transformationMethod != null) {
            charSequence = transformationMethod.getTransformation(charSequence, view);
        }
        // Emoji processing runs only on non-null text once EmojiCompat has loaded successfully; in
        // any other state the wrapped result is returned unchanged.
        return (charSequence == null || EmojiCompat.get().getLoadState() != EmojiCompat.LOAD_STATE_SUCCEEDED) ? charSequence : EmojiCompat.get().process(charSequence);
    }

    public void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
        TransformationMethod transformationMethod = f;
        if (transformationMethod != null) {
            transformationMethod.onFocusChanged(view, charSequence, z, i, rect);
        }
    }
}
