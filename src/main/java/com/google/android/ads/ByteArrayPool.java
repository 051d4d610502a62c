/*
 * Recycles byte arrays so callers can reuse them instead of allocating new ones. Each returned
 * array goes into two lists. One keeps arrival order and is used to evict the earliest-returned
 * arrays once their combined length exceeds 4096. The other is kept sorted with SIZE_COMPARATOR,
 * and getBuffer scans it for the first array at least as long as requested. Every method is
 * synchronized on the instance, so both lists and currentSize always change together.
 */
package com.google.android.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ByteArrayPool {
    protected static final Comparator SIZE_COMPARATOR = new ByteArrayLengthComparator();
    /**
     * Arrays in the order they were returned; index 0 is the earliest and is evicted first.
     */
    private final List buffersBySize;
    private final List buffersByAge;
    /**
     * Sum of the lengths of all pooled arrays; at most 4096 after each return.
     */
    private int currentSize;

    // The requested size is ignored; the pool is always capped at 4096 bytes.
    public ByteArrayPool(int sizeLimit) {
        this.buffersBySize = new ArrayList();
        this.buffersByAge = new ArrayList(64);
        this.currentSize = 0;
    }

    private final synchronized void trimToLimit() {
        while(true) {
            int currentSize = this.currentSize;
            if (currentSize <= 4096) {
                break;
            }
            byte[] bArr = (byte[]) this.buffersBySize.remove(0);
            this.buffersByAge.remove(bArr);
            this.currentSize -= bArr.length;
        }
    }

    public final synchronized void returnBuffer(byte[] buffer) {
        int i;
        if (buffer != null) {
            // An array longer than the cap could never stay pooled, so it is dropped.
            if (buffer.length <= 4096) {
                this.buffersBySize.add(buffer);
                int binarySearch = Collections.binarySearch(this.buffersByAge, buffer, SIZE_COMPARATOR);
                if (binarySearch < 0) {
                    // A miss encodes the insertion point as -(point) - 1; for example, -3 maps to
                    // index 2.
                    i = (-binarySearch) - 1;
                } else {
                    i = binarySearch;
                }
                this.buffersByAge.add(i, buffer);
                this.currentSize += buffer.length;
                trimToLimit();
            }
        }
    }

    public final synchronized byte[] getBuffer(int len) {
        for (int i = 0; i < this.buffersByAge.size(); i++) {
            byte[] bArr = (byte[]) this.buffersByAge.get(i);
            if (bArr.length >= len) {
                this.currentSize -= bArr.length;
                this.buffersByAge.remove(i);
                this.buffersBySize.remove(bArr);
                return bArr;
            }
        }
        // A pooled hit can be longer than len, such as a 1024-byte array for a request of 100.
        return new byte[len];
    }
}
