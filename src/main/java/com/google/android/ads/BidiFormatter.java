package com.google.android.ads;

import android.text.SpannableStringBuilder;

import androidx.core.text.TextUtilsCompat;

import java.util.Locale;
import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * Wraps text with Unicode directionality marks so that it displays correctly within a context
 * of a given direction.
 */
public final class BidiFormatter {

    /** The heuristic used to estimate the directionality of wrapped text by default. */
    static final TextDirectionHeuristicCompat DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR;

    /**
     * Left-to-right and right-to-left marks placed before or after wrapped text. They open no
     * embedding, so they need no closing PDF.
     */
    private static final String LRM_STRING = Character.toString('\u200e');
    private static final String RLM_STRING = Character.toString('\u200f');

    /** A builder class for constructing BidiFormatter. */
    public static final class Builder {
        private boolean isRtlDefault;
        private int flags;
        private TextDirectionHeuristicCompat heuristic;

        /** Constructs a builder using the direction of the default locale. */
        public Builder() {
            // The direction comes from the default locale as it is when the builder is created.
            initialize(BidiFormatter.isRtlLocale(Locale.getDefault()));
        }

        private static BidiFormatter forRtl(boolean isRtl) {
            return isRtl ? BidiFormatter.RTL_INSTANCE : BidiFormatter.LTR_INSTANCE;
        }

        private void initialize(boolean isRtlContext) {
            isRtlDefault = isRtlContext;
            heuristic = DEFAULT_TEXT_DIRECTION_HEURISTIC;
            flags = DEFAULT_FLAGS;
        }

        /**
         * Builds and returns the BidiFormatter instance as per the settings done on this Builder.
         */
        public BidiFormatter build() {
            // Default settings return a shared preset, so two builds can yield the same object.
            // Any other setting produces a new instance.
            return ((flags == DEFAULT_FLAGS) && (heuristic == DEFAULT_TEXT_DIRECTION_HEURISTIC))
                    ? forRtl(isRtlDefault)
                    : new BidiFormatter(isRtlDefault, flags, heuristic);
        }
    }

    // flags
    private static final int FLAG_STEREO_RESET = 2;

    /**
     * Stereo reset is on by default, so isRtlEnabled is true for both preset instances.
     */
    private static final int DEFAULT_FLAGS = FLAG_STEREO_RESET;

    // constants for text directions
    private static final int DIR_LTR = -1;
    /**
     * Returned when no strong character decides the direction, including for empty text.
     */
    private static final int DIR_UNKNOWN = 0;
    private static final int DIR_RTL = +1;

    // Instances of predefined style.
    static final BidiFormatter RTL_INSTANCE =
            new BidiFormatter(/* isRtlContext= */ true, DEFAULT_FLAGS, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    /* package */
    static final BidiFormatter LTR_INSTANCE =
            new BidiFormatter(
                    /* isRtlContext= */ false, DEFAULT_FLAGS, DEFAULT_TEXT_DIRECTION_HEURISTIC);

    /**
     * RTL_INSTANCE and LTR_INSTANCE read DEFAULT_TEXT_DIRECTION_HEURISTIC during static
     * initialization, so it must stay declared before them.
     */
    private final boolean isRtlContext;
    private final int flags;
    private final TextDirectionHeuristicCompat textDirectionHeuristic;

    /**
     * Constructor.
     *
     * @param isRtlContext Whether the context direction is RTL or not.
     * @param flags The option flags.
     * @param textDirectionHeuristic the algorithm to be used to estimate the directionality of text
     *     within wrapped runs.
     */
    BidiFormatter(
            boolean isRtlContext, int flags, TextDirectionHeuristicCompat textDirectionHeuristic) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.textDirectionHeuristic = textDirectionHeuristic;
    }

    /**
     * Returns the direction at the start of the text: DIR_LTR, DIR_RTL or DIR_UNKNOWN.
     */
    private static int entryDirection(CharSequence s) {
        return new DirectionalityEstimator(s, false).getEntryDirection();
    }

    /**
     * Returns the direction at the end of the text: DIR_LTR, DIR_RTL or DIR_UNKNOWN.
     */
    private static int exitDirection(CharSequence s) {
        return new DirectionalityEstimator(s, false).getExitDirection();
    }

    /** Returns an instance for the default locale. */
    public static BidiFormatter getInstance() {
        // A new Builder on each call rereads the default locale; with default settings the result
        // is one of the preset instances.
        return new BidiFormatter.Builder().build();
    }

    /** Returns true if the language of the given locale is written right-to-left. */
    /* package */
    static boolean isRtlLocale(Locale locale) {
        // 1 is the right-to-left layout direction value.
        return TextUtilsCompat.getLayoutDirectionFromLocale(locale) == 1;
    }

    /**
     * Returns the mark (LRM or RLM) to put after the text so that it does not affect the
     * direction of the text that follows, or an empty string if none is needed.
     */
    private String getTrailingMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
        // Example: Hebrew text in an LTR context gets a trailing LRM, so a following digit or
        // punctuation mark is not pulled into the RTL run.
        boolean isStringEndRtl = heuristic.isRtl(str, /* start= */ 0, str.length());
        if (!isRtlContext && (isStringEndRtl || (exitDirection(str) == DIR_RTL))) {
            // LRM before trailing neutrals in LTR or before final RTL
            return LRM_STRING;
        } else if (isRtlContext && (!isStringEndRtl || (exitDirection(str) == DIR_LTR))) {
            // RLM before trailing neutrals in RTL or before final LTR
            return RLM_STRING;
        } else {
            return "";
        }
    }

    /**
     * Returns the mark (LRM or RLM) to put before the text so that the preceding text does not
     * affect it, or an empty string if none is needed.
     */
    private String getLeadingMark(CharSequence str, TextDirectionHeuristicCompat heuristic) {
        // Mirrors getTrailingMark but looks at how the text starts, so preceding neutrals do not
        // join the text's run.
        boolean isStringStartRtl = heuristic.isRtl(str, /* start= */ 0, str.length());
        if (!isRtlContext && (isStringStartRtl || (entryDirection(str) == DIR_RTL))) {
            return LRM_STRING;
        } else if (isRtlContext && (!isStringStartRtl || (entryDirection(str) == DIR_LTR))) {
            return RLM_STRING;
        } else {
            return "";
        }
    }

    /**
     * Returns whether the stereo reset flag is set.
     */
    public boolean isRtlEnabled() {
        return (flags & FLAG_STEREO_RESET) != 0;
    }

    /**
     * Applies the default directionality heuristic to a String and wraps it with directionality
     * marks (LRE, RLE, PDF) as required.
     *
     * @param str The String object.
     * @return The input string enriched with directionality marks.
     */
    public CharSequence wrap(CharSequence str) {
        return wrapWith(str, textDirectionHeuristic, /* always= */ true);
    }

    /**
     * Applies a directionality heuristic to a String and wraps it with directionality marks (LRE,
     * RLE, PDF) if required.
     *
     * @param str The String object.
     * @param heuristic the algorithm to estimate directionality.
     * @param isolate Whether leading and trailing marks are added around the text.
     * @return The input string enriched with directionality marks.
     */
    public CharSequence wrapWith(
            CharSequence str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
        // Null input gives null output with no marks added.
        if (str == null) return null;

        boolean isRtl = heuristic.isRtl(str, /* start= */ 0, str.length());
        SpannableStringBuilder result = new SpannableStringBuilder();

        // The leading mark needs both the stereo reset flag and isolate, while the trailing mark
        // needs only isolate.
        if (isRtlEnabled() && isolate) {
            result.append(getLeadingMark(str, isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
        }
        // An embedding is opened only when the text's direction differs from the context. For
        // example, RTL text in an LTR context becomes RLE, text, PDF.
        if (isRtl != isRtlContext) {
            // Start the opposite direction
            result.append(isRtl ? '\u202B' : '\u202A'); // RLE : LRE

            // Append the string
            result.append(str);

            // Pop directional formatting (PDF)
            result.append('\u202C'); // PDF
        } else {
            // Append the string
            result.append(str);
        }

        // Append direction reset in order to make sure that no ambient direction leaks past
        // the bounds of the wrapping string.
        if (isolate) {
            result.append(getTrailingMark(str, isRtl ? TextDirectionHeuristicsCompat.RTL : TextDirectionHeuristicsCompat.LTR));
        }
        return result;
    }

    /**
     * Applies the default directionality heuristic to a String and wraps it with directionality
     * marks (LRE, RLE, PDF) as required. Like {@link #wrap(CharSequence)} but with a String
     * input and output.
     *
     * @param str The String object.
     * @return The input string enriched with directionality marks.
     */
    public String wrapText(String str) {
        return wrapTextWith(str, textDirectionHeuristic, /* isolate= */ true);
    }

    /**
     * Applies a directionality heuristic to a String and wraps it with directionality marks (LRE,
     * RLE, PDF) if required. Like {@link #wrapWith(CharSequence, DirectionHeuristic, boolean)}
     * but with a String input and output.
     *
     * @param str The String object.
     * @param heuristic the algorithm to estimate directionality.
     * @param isolate Whether leading and trailing marks are added around the text.
     * @return The input string enriched with directionality marks.
     */
    public String wrapTextWith(
            String str, TextDirectionHeuristicCompat heuristic, boolean isolate) {
        // Null stays null. Otherwise the result is flattened to a String, so spans are not kept.
        return (str == null)
                ? null
                : wrapWith(str, heuristic, /* isolate= */ isolate).toString();
    }

    /**
     * Helper class to estimate the directionality at the start and at the end of a piece of
     * text, taking embedding and override marks into account.
     */
    private static class DirectionalityEstimator {
        private static final byte DIR_TYPE_CACHE[];
        /**
         * Directionality for chars below 0x700 is computed once at class load; higher chars are
         * looked up on every call.
         */
        private static final int DIR_TYPE_CACHE_SIZE = 0x700;

        static {
            DIR_TYPE_CACHE = new byte[DIR_TYPE_CACHE_SIZE];
            for (int i = 0; i < DIR_TYPE_CACHE_SIZE; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        /**
         * The text to be scanned.
         */
        private final CharSequence text;

        /**
         * Whether text is HTML / HTML-escaped.
         */
        private final boolean isHtml;

        /**
         * The length of the text in chars.
         */
        private final int length;

        /**
         * The current position in the text.
         */
        private int index;

        /**
         * The char encountered by the last previousDirectionality or nextDirectionality call.
         */
        private char lastChar;

        /**
         * Constructor.
         *
         * @param text The string to be evaluated.
         * @param isHtml Whether text is HTML / HTML-escaped.
         */
        /* package */
        DirectionalityEstimator(CharSequence text, boolean isHtml) {
            this.text = text;
            this.isHtml = isHtml;
            this.length = text.length();
        }

        /**
         * Returns the directionality of the character (or code point) before the current index
         * and moves the index backward past it. In HTML mode a tag or entity is skipped as a
         * whole.
         */
        byte previousDirectionality() {
            // Requires index > 0. A low surrogate preceded by its high half is read as one code
            // point, moves index back by 2, and skips the HTML handling.
            lastChar = text.charAt(index - 1);
            if (Character.isLowSurrogate(lastChar)) {
                int codePoint = Character.codePointBefore(text, index);
                index -= Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            --index;
            byte dirType = getCachedDirectionality(lastChar);
            if (isHtml) {
                // Treat the sub-string from '<' to '>' as a 'special' character
                if (lastChar == '>') {
                    dirType = skipTagBackward();
                } else if (lastChar == ';') {
                    dirType = skipEntityBackward();
                }
            }
            return dirType;
        }

        /**
         * Returns the directionality of the character (or code point) at the current index and
         * moves the index forward past it. In HTML mode a tag or entity is skipped as a whole.
         */
        byte nextDirectionality() {
            // Requires index < length. A surrogate pair counts as one code point, advances index
            // by 2, and skips the HTML handling.
            lastChar = text.charAt(index);
            if (Character.isHighSurrogate(lastChar)) {
                int codePoint = Character.codePointAt(text, index);
                index += Character.charCount(codePoint);
                return Character.getDirectionality(codePoint);
            }
            ++index;
            byte dirType = getCachedDirectionality(lastChar);
            if (isHtml) {
                // Treat the sub-string from '<' to '>' as a 'special' character
                if (lastChar == '<') {
                    dirType = skipTagForward();
                } else if (lastChar == '&') {
                    dirType = skipEntityForward();
                }
            }
            return dirType;
        }

        /**
         * Returns the direction at the start of the text: DIR_LTR, DIR_RTL or DIR_UNKNOWN.
         */
        int getEntryDirection() {
            // Scans forward until the first strong character; one found at level 0 decides
            // immediately.
            index = 0;
            int embeddingLevel = 0;
            int lastNonEmbeddingDirection = DIR_UNKNOWN;
            int firstNonEmptyEmbeddingLevel = 0;

            while (index < length && firstNonEmptyEmbeddingLevel == 0) {
                switch (nextDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return DIR_LTR;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return DIR_RTL;
                        }
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING: // push LRE
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE: // push LRO
                        ++embeddingLevel;
                        lastNonEmbeddingDirection = DIR_LTR;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING: // push RLE
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE: // push RLO
                        ++embeddingLevel;
                        lastNonEmbeddingDirection = DIR_RTL;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT: // pop
                        --embeddingLevel;
                        lastNonEmbeddingDirection = DIR_UNKNOWN;
                        break;
                    default:
                        // A neutral at level 0 leaves firstNonEmptyEmbeddingLevel at 0, so the
                        // scan continues. Inside an embedding, a neutral ends the scan the same
                        // way a strong character does.
                        firstNonEmptyEmbeddingLevel = embeddingLevel;
                        break;
                }
            }

            // Text holding only neutrals, boundary neutrals and embedding marks, or empty text,
            // has unknown direction.
            if (firstNonEmptyEmbeddingLevel == 0) {
                return DIR_UNKNOWN;
            }

            // The text starts inside an embedding: its direction is that of the embedding
            if (lastNonEmbeddingDirection != DIR_UNKNOWN) {
                // lastNonEmbeddingDirection is still set only when the last mark read was a push,
                // so that push opened the text's embedding.
                return lastNonEmbeddingDirection;
            }

            // Scan back to the embedding that holds the first non-neutral character
            while (index > 0) {
                // Example: RLE, LRE, PDF, then 'x' leaves the level at 1 with the last direction
                // unknown. Scanning back, the PDF raises the level to 2, the LRE lowers it to 1,
                // and the RLE matches level 1, so the result is RTL.
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_LTR;
                        }
                        --embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_RTL;
                        }
                        --embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT: // pop -- treat type like a 'push' when scanning backwards
                        ++embeddingLevel;
                        break;
                    default:
                        break;
                }
            }
            return DIR_UNKNOWN;
        }

        /**
         * Returns the direction at the end of the text: DIR_LTR, DIR_RTL or DIR_UNKNOWN.
         */
        int getExitDirection() {
            // Scans backward; the last strong character decides if it is at level 0. Inside an
            // embedding, the level of the last character that is not a mark or boundary neutral is
            // remembered, and the push that opens that level decides.
            index = length;
            int embeddingLevel = 0;
            int lastNonEmptyEmbeddingLevel = 0;

            while (index > 0) {
                switch (previousDirectionality()) {
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                        if (embeddingLevel == 0) {
                            return DIR_LTR;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                        if (embeddingLevel == 0) {
                            return DIR_RTL;
                        }
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING: // iteration is backward: treat LRE as pop
                    case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                        // Example: "abc", RLE, "xyz", PDF gives RTL. The PDF raises the level to
                        // 1, 'z' records level 1, and the RLE matches. An empty embedding records
                        // nothing, so its push only lowers the level and the scan goes on.
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_LTR;
                        }
                        --embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING: // iteration is backward: treat RLE as pop
                    case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                        if (lastNonEmptyEmbeddingLevel == embeddingLevel) {
                            return DIR_RTL;
                        }
                        --embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_POP_DIRECTIONAL_FORMAT:
                        ++embeddingLevel;
                        break;
                    case Character.DIRECTIONALITY_BOUNDARY_NEUTRAL:
                        break;
                    default:
                        if (lastNonEmptyEmbeddingLevel == 0) {
                            lastNonEmptyEmbeddingLevel = embeddingLevel;
                        }
                        break;
                }
            }
            return DIR_UNKNOWN;
        }

        /**
         * Called from {@link #previousDirectionality()} when a '&gt;' has been read. Skips back
         * to the matching '&lt;' (ignoring quoted text) and returns WHITESPACE; if there is none,
         * restores the index and returns OTHER_NEUTRALS for the '&gt;'.
         */
        private byte skipTagBackward() {
            // index already points before the '>'. It is restored if no '<' is found, so at most
            // that one char is consumed.
            int initialIndex = index;
            while (index > 0) {
                char c = text.charAt(--index);
                lastChar = c;
                if (c == '<') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                // Reaching another '>' first means the original one closes no tag.
                if (c == '>') {
                    break;
                }
                if (c == '"' || c == '\'') { // skip over a quoted ...'
                    char quote = c;
                    do {
                        // An unclosed quote runs to the start of the text and ends the search.
                        if (index <= 0) {
                            break;
                        }
                        c = text.charAt(--index);
                        lastChar = c;
                    } while (c != quote);
                }
            }
            // No tag was found, treat the original '>' as a neutral character.
            index = initialIndex;
            lastChar = '>';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called from {@link #nextDirectionality()} when a '&lt;' has been read. Skips forward
         * past the closing '&gt;' (ignoring quoted text) and returns WHITESPACE; if there is none,
         * restores the index and returns OTHER_NEUTRALS for the '&lt;'.
         */
        private byte skipTagForward() {
            int initialIndex = index;
            while (index < length) {
                char c = text.charAt(index++);
                lastChar = c;
                if (c == '>') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                if (c == '"' || c == '\'') { // skip over a quoted ...'
                    char quote = c;
                    do {
                        if (index >= length) {
                            break;
                        }
                        c = text.charAt(index++);
                        lastChar = c;
                    } while (c != quote);
                }
            }
            // No tag was found, treat the original '<' as a neutral character.
            index = initialIndex;
            lastChar = '<';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called from {@link #previousDirectionality()} when a ';' has been read. Skips back to
         * the '&amp;' that starts the entity and returns WHITESPACE; if another ';' or the start
         * of the text comes first, restores the index and returns OTHER_NEUTRALS.
         */
        private byte skipEntityBackward() {
            int initialIndex = index;
            while (index > 0) {
                lastChar = text.charAt(--index);
                if (lastChar == '&') {
                    return Character.DIRECTIONALITY_WHITESPACE;
                }
                // Reaching another ';' before any '&' means the original one ends no entity.
                if (lastChar == ';') {
                    break;
                }
            }
            index = initialIndex;
            lastChar = ';';
            return Character.DIRECTIONALITY_OTHER_NEUTRALS;
        }

        /**
         * Called from {@link #nextDirectionality()} when a '&amp;' has been read. Skips forward
         * past the next ';' (or to the end of the text) and returns WHITESPACE.
         */
        private byte skipEntityForward() {
            // Unlike the backward scan, a missing ';' consumes the rest of the text.
            while (index < length && (lastChar = text.charAt(index++)) != ';') {}

            return Character.DIRECTIONALITY_WHITESPACE;
        }

        /**
         * Returns the cached directionality for the given char, for all cacheable chars, or the
         * computed directionality for the char if not cacheable.
         */
        private static byte getCachedDirectionality(char c) {
            // A char is never negative, so any value below the cache size is a valid index.
            return c < DIR_TYPE_CACHE_SIZE ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }
    }
}
