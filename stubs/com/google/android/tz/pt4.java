// Stand-in for the Google Mobile Ads SDK's internal asset-name list pt4.s (obfuscated, not served) that st4 reads; no asset names are served, so it is empty.
package com.google.android.tz;

import java.util.ArrayList;
import java.util.List;

final class pt4 {
    static final List<String> s = new ArrayList<>();
}
