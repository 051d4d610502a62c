// Stand-in for the Google Mobile Ads SDK's internal request source that RequestHolder implements (not served); only the type.
package com.google.android.ads;

interface RequestSource {
}
