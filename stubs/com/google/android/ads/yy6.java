// Stand-in for the Google Mobile Ads SDK's internal load listener yy6 (obfuscated, not served); fz6 casts to it and g07 calls v.
package com.google.android.ads;

import java.io.IOException;

public interface yy6 {
    void v(wy6 request, c97 response, s97 session, IOException exception, boolean canceled);
}
