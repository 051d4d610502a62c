package com.google.android.ads;

public final class MatchGroup {
    private final String value;

    private final IndexRange range;

    public MatchGroup(String value, IndexRange range) {
        // Both arguments are required, so equals and hashCode can dereference them without null
        // checks.
        ParameterChecks.checkNotNull(value, "value");
        ParameterChecks.checkNotNull(range, "range");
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
        // Two groups are equal only when both the text and the range match, which agrees with
        // hashCode.
        if (!ParameterChecks.areEqual(this.value, that.value)) {
            return false;
        }
        return ParameterChecks.areEqual(this.range, that.range);
    }

    @Override
    public int hashCode() {
        return (this.value.hashCode() * 31) + this.range.hashCode();
    }

    @Override
    public String toString() {
        return "MatchGroup(value=" + this.value + ", range=" + this.range + ')';
    }
}
