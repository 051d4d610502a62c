// Stand-in for the Google Mobile Ads SDK's internal singleton that HolderSingleton holds (not served); only the type.
package com.google.android.ads;

public class SingletonImpl {
}
