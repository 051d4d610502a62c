/*
 * Rebuilds a TaggedStringArrays from a safe-parcel. The object header gives the end position, and
 * field headers are read until that position. Field 1 is kept as a string and fields 2 and 3 as
 * string arrays. newArray gives typed arrays for the Parcelable machinery.
 */
package com.google.android.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int u = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String[] strArr = null;
        String[] strArr2 = null;
        while (parcel.dataPosition() < u) {
            int o = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(o)) {
                case 1:
                    str = SafeParcelReader.createString(parcel, o);
                    break;
                case 2:
                    strArr = SafeParcelReader.createStringArray(parcel, o);
                    break;
                case 3:
                    strArr2 = SafeParcelReader.createStringArray(parcel, o);
                    break;
                default:
                    // Unknown field ids are skipped by their encoded size, so parcels with extra
                    // fields still parse. A field that never appears stays null.
                    SafeParcelReader.skipUnknownField(parcel, o);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end found from the header.
        SafeParcelReader.ensureAtEnd(parcel, u);
        return new TaggedStringArrays(str, strArr, strArr2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TaggedStringArrays[i];
    }
}
