// Stand-in for the Google Mobile Ads SDK's internal scanner node that ScanState keeps (not served); only the type.
package com.google.android.ads;

class ScanNode {
}
