// Stand-in for the Google Mobile Ads SDK's internal bundle source (not served); only what BundleSupplier calls.
package com.google.android.ads;

import android.os.Bundle;

public interface BundleSource {
    Bundle getBundle();
}
