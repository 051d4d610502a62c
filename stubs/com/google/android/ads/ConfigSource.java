// Stand-in for the Google Mobile Ads SDK's internal configuration source (not served); Builder only names the type.
package com.google.android.ads;

public class ConfigSource {
}
