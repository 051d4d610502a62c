// Stand-in for the Google Mobile Ads SDK's internal default ValueFormat (not served); ValueList only reads INSTANCE.
package com.google.android.ads;

final class DefaultValueFormat implements ValueFormat {
    static final DefaultValueFormat INSTANCE = new DefaultValueFormat();
}
