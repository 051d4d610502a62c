// Stand-in for the Google Mobile Ads SDK's internal future holder of EmptyArrays (not served); only the type.
package com.google.android.ads;

public class FutureHolder<T> {
}
