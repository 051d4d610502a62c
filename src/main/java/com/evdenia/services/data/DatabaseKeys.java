/*
 * Named keys for stored data, each carrying the string that is actually used as the key.
 */
package com.evdenia.services.data;

public enum DatabaseKeys {
    DBKEY_APP_TIMESTAMP ("APP_TIMESTAMP"),
    DBKEY_APP_CONTENTS_TIMESTAMP_FLAG ("APP_CONTENTS_TIMESTAMP_FLAG"),
    DBKEY_APPSLINKS_ALL ("APPSLINKS_ALL"),
    DBKEY_APPSLINKS_PROMOTED ("APPSLINKS_PROMOTED"),
    DBKEY_APPSLINKS_SIMILAR ("APPSLINKS_SIMILAR"),
    DBKEY_FLASHCARD ("FLASHCARD"),
    DBKEY_HTML_TEMPLATE_PAGE ("HTML_TEMPLATE_PAGE"),
    DBKEY_SOCIAL_LINKS ("SOCIAL_LINKS"),
    DBKEY_WEBURLS ("WEBURLS"),
    DBKEY_CONTACTS ("CONTACTS"),
    DBKEY_STORIES ("STORIES"),
    DBKEY_QUOTES ("QUOTES"),
    DBKEY_MEDIAFILES ("MEDIAFILES"),
    DBKEY_SECTIONS ("SECTIONS"),
    DBKEY_MENUS ("MENUS"),
    DBKEY_APP ("APP"),
    DBKEY_PER_FILES_ENTITY ("DBKEY_PER_FILES_ENTITY"),
    DBKEY_PER_SETS_ENTITY ("DBKEY_PER_SETS_ENTITY"),
    DBKEY_PER_SET ("DBKEY_PER_SET");
    ;

    private String value;

    DatabaseKeys (String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * Returns the stored key rather than the constant name, so string concatenation gives "APP"
     * for DBKEY_APP. The last three values keep the prefix, so DBKEY_PER_SET yields
     * "DBKEY_PER_SET".
     */
    @Override
    public String toString() {
        return this.value;
    }

}
