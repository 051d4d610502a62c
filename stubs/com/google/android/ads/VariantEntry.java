// Stand-in for the Google Mobile Ads SDK's internal variant entry of DefaultVariants (not served); only the type.
package com.google.android.ads;

class VariantEntry {
}
