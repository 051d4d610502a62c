// Stand-in for the Google Mobile Ads SDK's internal zzakm (not served); TaggedAdHolder only holds one.
package com.google.android.gms.internal.ads;

public class zzakm {
}
