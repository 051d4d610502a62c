// Stand-in for the Google Mobile Ads SDK's internal ad settings that ConfigHolder2 holds (not served); only the type.
package com.google.android.ads;

public class AdSettings {
}
