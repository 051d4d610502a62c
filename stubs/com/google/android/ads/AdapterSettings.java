// Stand-in for the Google Mobile Ads SDK's internal adapter settings (not served); AdapterConfig only holds them.
package com.google.android.ads;

public class AdapterSettings {
}
