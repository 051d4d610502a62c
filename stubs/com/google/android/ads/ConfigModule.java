// Stand-in for the Google Mobile Ads SDK's internal configuration module (not served); ConfigFactory only holds it.
package com.google.android.ads;

public class ConfigModule {
}
