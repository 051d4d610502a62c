// Stand-in for the Google Mobile Ads SDK's internal request options that AdRequestHolder holds (not served); only the type.
package com.google.android.ads;

public class RequestOptions {
}
