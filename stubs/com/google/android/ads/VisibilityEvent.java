// Stand-in for the Google Mobile Ads SDK's internal visibility event (not served); AdVisibilityListener reads visible.
package com.google.android.ads;

public class VisibilityEvent {
    public boolean visible;
}
