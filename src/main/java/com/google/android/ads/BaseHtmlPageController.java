package com.google.android.ads;

import com.evdenia.dtos.entity.Section;

public abstract class BaseHtmlPageController extends BaseController {

    private final String logTag = "BaseHtmlPageController";

    HtmlPageListener pageController;
    BaseActivity activity;

    public Section section;

    /**
     * The false flag goes to the base controller; the section is public and may change later.
     */
    public BaseHtmlPageController(final BaseActivity activity, Section section, HtmlPageListener pageController) {
        super(activity, false);
        this.pageController = pageController;
        this.activity = activity;
        this.section = section;
    }
}
