// Stand-in for the Google Mobile Ads SDK's internal outcome that ResultListener2 receives (not served); only the type.
package com.google.android.ads;

public class Outcome {
}
