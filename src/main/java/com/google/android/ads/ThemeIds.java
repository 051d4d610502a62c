/*
 * Names the consecutive theme ids 0 to 29, grouped by colour: six blue, three purple, three red,
 * six orange, six green and six chroma.
 */
package com.google.android.ads;

/**
 * Theme ids that the backend sends in themeType; 0, the id an intent without one reads, is BLUE_1.
 */
public final class ThemeIds {
    /**
     * Boxed Long values: compare them with equals, since == on two Long objects compares identity.
     */
    public static final Long BLUE_1 = 0L;
    public static final Long BLUE_2 = 1L;
    public static final Long BLUE_3 = 2L;
    public static final Long BLUE_4 = 3L;
    public static final Long BLUE_5 = 4L;
    public static final Long BLUE_6 = 5L;
    /**
     * Purple and red have three shades each, so ids 6 to 11 cover both families.
     */
    public static final Long PURPLE_1 = 6L;
    public static final Long PURPLE_2 = 7L;
    public static final Long PURPLE_3 = 8L;
    public static final Long RED_1 = 9L;
    public static final Long RED_2 = 10L;
    public static final Long RED_3 = 11L;
    public static final Long ORANGE_1 = 12L;
    public static final Long ORANGE_2 = 13L;
    public static final Long ORANGE_3 = 14L;
    public static final Long ORANGE_4 = 15L;
    public static final Long ORANGE_5 = 16L;
    public static final Long ORANGE_6 = 17L;
    public static final Long GREEN_1 = 18L;
    public static final Long GREEN_2 = 19L;
    public static final Long GREEN_3 = 20L;
    public static final Long GREEN_4 = 21L;
    public static final Long GREEN_5 = 22L;
    public static final Long GREEN_6 = 23L;
    /**
     * The chroma ids 24 to 29 end the range; an id of 30 or more matches no constant here.
     */
    public static final Long CHROMA_1 = 24L;
    public static final Long CHROMA_2 = 25L;
    public static final Long CHROMA_3 = 26L;
    public static final Long CHROMA_4 = 27L;
    public static final Long CHROMA_5 = 28L;
    public static final Long CHROMA_6 = 29L;

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private ThemeIds() {
    }
}
