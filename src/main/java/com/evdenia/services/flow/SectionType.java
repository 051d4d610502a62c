/*
 * Section kinds, each with a fixed numeric id.
 */
package com.evdenia.services.flow;

public enum SectionType {

        HTML_TEMPLATE(1l),
        WEB_URL (2l),
        HTMLSOURCE (3l),
        CONTACT (4l),
        STORY (5l),
        QUOTE (6l),
        STATIC_DATA (7l),
        IMAGEGALLERY (8l),
        PDF (9l),
        PHOTOFRAME (10l),
        VIDEO (11l),
        AUDIO (12l),
        PHOTOEDITOR (13l),
        TEXTCARD (14l),
        SOUNDS (15l),
        WRITINGPAD (16l),
        IMAGEPUZZLE (17l),
        RINGTONE (18l),
        WASTICKER (19l),
        FLASHCARD (20l),
        SECTION_IMAGE_COLLAGE_MAKER (21l),
        /**
         * The ids skip 22, so they cannot be computed from ordinal(); this constant has ordinal 21
         * but id 23.
         */
        SECTION_YOUR_CREATIONS_GALLERY (23l);

        private Long value;

        SectionType (Long value) {
            this.value = value;
        }

        /**
         * Returns a boxed Long, so compare ids with equals or longValue rather than ==.
         */
        public Long getId() {
            return this.value;
        }
    }
