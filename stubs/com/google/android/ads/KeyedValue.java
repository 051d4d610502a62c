// Stand-in for the ads SDK's shaded copy of the MediaPeriodId of older media3 (its copy constructor and copyWithPeriodUid), which TimedObjectRef extends; media3 1.4.1's MediaPeriodId is final.
package com.google.android.ads;

/**
 * Holds a period uid, ad indices, window sequence number and next ad group index, -1 marking
 * unset.
 */
public class KeyedValue {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;
    public final int nextAdGroupIndex;

    public KeyedValue(Object periodUid, long windowSequenceNumber) {
        this(periodUid, -1, -1, windowSequenceNumber, -1);
    }

    public KeyedValue(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber) {
        this(periodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, -1);
    }

    public KeyedValue(Object periodUid, long windowSequenceNumber, int nextAdGroupIndex) {
        this(periodUid, -1, -1, windowSequenceNumber, nextAdGroupIndex);
    }

    protected KeyedValue(KeyedValue other) {
        this(other.periodUid, other.adGroupIndex, other.adIndexInAdGroup, other.windowSequenceNumber, other.nextAdGroupIndex);
    }

    private KeyedValue(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    /**
     * Always copies; media3's copyWithPeriodUid returns this for an equal uid.
     */
    public KeyedValue withValue(Object newPeriodUid) {
        return new KeyedValue(newPeriodUid, adGroupIndex, adIndexInAdGroup, windowSequenceNumber, nextAdGroupIndex);
    }
}
