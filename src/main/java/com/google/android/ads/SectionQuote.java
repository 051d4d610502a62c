package com.google.android.ads;

/**
 * A quote's text with the logo and title of its section.
 */
public class SectionQuote {
    /**
     * Public fields read directly; logo and title belong to the section, content to the quote.
     */
    public String logo;
    public String title;
    public String content;

    public SectionQuote(String logo, String title, String content) {
        this.logo = logo;
        this.title = title;
        this.content = content;
    }
}
