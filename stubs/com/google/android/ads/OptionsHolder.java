// Stand-in for the Google Mobile Ads SDK's internal callback that DelegatingCallback passes on (not served); only the type.
package com.google.android.ads;

public interface OptionsHolder {
}
