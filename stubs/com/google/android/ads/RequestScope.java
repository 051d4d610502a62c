// Stand-in for the Google Mobile Ads SDK's internal request scope of RequestFactory (not served); only the type.
package com.google.android.ads;

public class RequestScope {
}
