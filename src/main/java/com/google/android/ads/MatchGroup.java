/*
 * Value object pairing matched text with its IntRange; both must be non-null, checked through
 * Kotlin's Intrinsics at construction.
 */
package com.google.android.ads;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

public final class MatchGroup {
    private final String value;

    private final IntRange range;

    public MatchGroup(String value, IntRange range) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(range, "range");
        this.value = value;
        this.range = range;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MatchGroup)) {
            return false;
        }
        MatchGroup that = (MatchGroup) obj;
        // Two groups are equal only when both the text and the range match, consistent with
        // hashCode combining both.
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        return Intrinsics.areEqual(this.range, that.range);
    }

    @Override
    public int hashCode() {
        return (this.value.hashCode() * 31) + this.range.hashCode();
    }

    @Override
    public String toString() {
        // Renders as MatchGroup(value=..., range=...) using the range's own toString.
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }
}
