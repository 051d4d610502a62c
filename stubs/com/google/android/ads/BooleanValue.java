// Stand-in for the Google Mobile Ads SDK's internal boolean flag (not served): a key and its default value.
package com.google.android.ads;

public final class BooleanValue {
    public final String key;
    public final boolean defaultValue;

    public BooleanValue(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
