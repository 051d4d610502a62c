package com.google.android.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ParcelCreator
        implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The value read here is the end position of this object's data; fields are read until the
        // parcel reaches it.
        int u = SafeParcelReader.u(parcel);
        String str = null;
        String[] strArr = null;
        String[] strArr2 = null;
        while (parcel.dataPosition() < u) {
            int o = SafeParcelReader.o(parcel);
            // Field ids 1 to 3 fill the tag and the two arrays; unknown ids are skipped, so newer
            // writers stay readable.
            switch (SafeParcelReader.l(o)) {
                case 1:
                    str = SafeParcelReader.f(parcel, o);
                    break;
                case 2:
                    strArr = SafeParcelReader.g(parcel, o);
                    break;
                case 3:
                    strArr2 = SafeParcelReader.g(parcel, o);
                    break;
                default:
                    SafeParcelReader.t(parcel, o);
                    break;
            }
        }
        // Checks the read finished exactly at the end position; absent fields stay null.
        SafeParcelReader.k(parcel, u);
        return new TaggedStringArrays(str, strArr, strArr2);
    }

    @Override
    public final Object[] newArray(int i) {
        return new TaggedStringArrays[i];
    }
}
