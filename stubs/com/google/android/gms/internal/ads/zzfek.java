// Stand-in for the Google Mobile Ads SDK's internal exception zzfek (not served) that an ad response throws when its content is bad.
package com.google.android.gms.internal.ads;

public class zzfek extends Exception {
}
