// Stand-in for the Google Mobile Ads SDK's internal JSON-writable event part that ErrorParamsWriter implements (not served).
package com.google.android.ads;

import android.util.JsonWriter;
import java.io.IOException;

public interface JsonWritable {
    void writeTo(JsonWriter jsonWriter) throws IOException;
}
