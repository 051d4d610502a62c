package com.google.android.ads;

import com.evdenia.base.ImageSelectorBaseActivity;

/**
 * Base of the crop screens: an image picked through ImageSelectorBaseActivity is cropped.
 */
public abstract class BaseCropActivity extends ImageSelectorBaseActivity {

    /**
     * True once an image to crop is loaded.
     */
    public abstract boolean hasImage();
}
