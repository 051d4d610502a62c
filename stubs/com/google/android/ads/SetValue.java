// Stand-in for the Google Mobile Ads SDK's internal listener that SetProvider binds (not served); only the type.
package com.google.android.ads;

public interface SetValue {
}
