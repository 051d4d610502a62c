// Stand-in for the Google Mobile Ads SDK's internal delegate that DelegateHolder holds (not served); only the type.
package com.google.android.ads;

public interface Delegate {
}
