// Stand-in for the Google Mobile Ads SDK's internal parcelable of a tag and two string arrays (not served) that ParcelCreator reads.
package com.google.android.ads;

public class TaggedStringArrays {
    public final String tag;
    public final String[] first;
    public final String[] second;

    public TaggedStringArrays(String tag, String[] first, String[] second) {
        this.tag = tag;
        this.first = first;
        this.second = second;
    }
}
