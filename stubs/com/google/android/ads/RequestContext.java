// Stand-in for the Google Mobile Ads SDK's internal request context (not served); UrlLoadCallback only names the type.
package com.google.android.ads;

public class RequestContext {
}
