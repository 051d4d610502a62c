/*
 * Reads the whole input stream as text in Charsets.DEFAULT into the target response's body, then
 * returns a FutureResult built from that same filled response. The input must be an InputStream.
 */
package com.google.android.ads;

import java.io.IOException;
import java.io.InputStream;

public final class ResponseParser
        implements AsyncTransform {
    public final AdResponse target;

    public ResponseParser(AdResponse response) {
        this.target = response;
    }

    @Override
    public final FutureResult apply(Object input)
            throws IOException {
        AdResponse response = target;
        InputStream inputStream = (InputStream) input;
        response.body = new String(StreamUtils.readAll(inputStream), Charsets.DEFAULT);
        return com.google.android.gms.internal.ads.pa.i(response);
    }
}
