// Stand-in for the Google Mobile Ads SDK's internal shared instance of SharedInstanceHolder/SharedInstanceProvider (not served); only the type.
package com.google.android.ads;

public class SharedInstance {
}
