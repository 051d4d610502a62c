package com.evdenia.widget.nativeadsview;

/**
 * Look of a TemplateView. The default style keeps the look of the template layout.
 */
public class NativeTemplateStyle {

    public static class Builder {
        /**
         * Every build returns the same default style, because the builder has no setters.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
