/*
 * Keeps the section, the screen and the listener that a section's web link screens share. It never
 * forces a download first.
 */
package com.google.android.ads;

import com.evdenia.dtos.entity.Section;

/**
 * Base for the web link screens of one section.
 */
public abstract class BaseWebUrlController extends BaseController {

    WebUrlListener listener;
    BaseActivity activity;

    public Section section;

    public BaseWebUrlController(BaseActivity activity, Section section, WebUrlListener listener) {
        super(activity, false);
        this.listener = listener;
        this.activity = activity;
        this.section = section;
    }
}
