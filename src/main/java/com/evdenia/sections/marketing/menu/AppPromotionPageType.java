/*
 * Page types with their screen titles; getValue(String) maps a title back to its type without
 * regard to case, falling back to ALL.
 */
package com.evdenia.sections.marketing.menu;

public enum AppPromotionPageType {
    ALL("More Mobile Apps"),
    PROMOTED("Popular Mobile Apps"),
    SIMILAR("Similar Mobile Apps");

    private String value;

    private AppPromotionPageType(String value) {
        this.value = value;
    }

    /**
     * Matching is on the display text, not the constant name: "popular mobile apps" gives
     * PROMOTED, while "PROMOTED" or null gives ALL.
     */
    public static AppPromotionPageType getValue(String value) {
        if (value == null) {
            return ALL;
        }
        if (value.equalsIgnoreCase(ALL.getValue())) {
            return ALL;
        }
        if (value.equalsIgnoreCase(PROMOTED.getValue())) {
            return PROMOTED;
        }
        if (value.equalsIgnoreCase(SIMILAR.getValue())) {
            return SIMILAR;
        }
        return ALL;
    }

    public String getValue() {
        return value;
    }

}
