// Stand-in for the Google Mobile Ads SDK's internal future result of EmptyArrays (not served); only the type.
package com.google.android.ads;

public class FutureResult {
}
