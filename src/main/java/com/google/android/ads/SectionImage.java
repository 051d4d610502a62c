package com.google.android.ads;

/**
 * A gallery image with the logo and title of its section.
 */
public class SectionImage {
    /**
     * Public fields read directly; logo and title belong to the section, url to the image.
     */
    public String logo;
    public String title;
    public String url;

    public SectionImage(String logo, String title, String url) {
        this.logo = logo;
        this.title = title;
        this.url = url;
    }
}
