// Stand-in for the Google Mobile Ads SDK's internal constructor-access marker of RequestHolder (not served); only the type.
package com.google.android.ads;

final class RequestHolderAccess {
}
