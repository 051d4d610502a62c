// Stand-in for the Google Mobile Ads SDK's internal callback options (not served); DelegatingCallback only passes them on.
package com.google.android.ads;

public class CallbackOptions {
}
