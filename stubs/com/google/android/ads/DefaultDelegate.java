// Stand-in for the Google Mobile Ads SDK's internal default delegate (not served); DelegateHolder only creates it.
package com.google.android.ads;

public class DefaultDelegate implements Delegate {
}
