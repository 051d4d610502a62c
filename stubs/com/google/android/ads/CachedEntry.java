// Stand-in for the Google Mobile Ads SDK's internal cache entry (not served) that ResponseCache builds and reads.
package com.google.android.ads;

public final class CachedEntry {
    public final String key;
    public final TextValue content;
    public final TextValue extraContent;
    public final boolean cacheable;

    public CachedEntry(String key, TextValue content, TextValue extraContent, boolean cacheable) {
        this.key = key;
        this.content = content;
        this.extraContent = extraContent;
        this.cacheable = cacheable;
    }
}
