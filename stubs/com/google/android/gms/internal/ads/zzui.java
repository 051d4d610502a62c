// Stand-in for the Google Mobile Ads SDK's internal zzui (not served), the IOException type ContainerExtractor.init declares.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public class zzui extends IOException {
}
