// Stand-in for the byte-array length comparator of Volley's ByteArrayPool (BUF_COMPARATOR, not public), which ByteArrayPool copies.
package com.google.android.ads;

import java.util.Comparator;

final class ByteArrayLengthComparator implements Comparator<byte[]> {
    @Override
    public int compare(byte[] a, byte[] b) {
        return a.length - b.length;
    }
}
