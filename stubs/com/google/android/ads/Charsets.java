// Stand-in for the Google Mobile Ads SDK's internal charset constants (not served); ResponseParser reads DEFAULT.
package com.google.android.ads;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

final class Charsets {
    static final Charset DEFAULT = StandardCharsets.UTF_8;
}
