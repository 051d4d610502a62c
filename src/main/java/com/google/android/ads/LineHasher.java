package com.google.android.ads;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.PriorityQueue;

/**
 * A hasher for single lines of text.
 */
public final class LineHasher {

    private final int hashCount;
    private final HashFunction hashFunction;

    /**
     * Creates a line hasher for a given hash count.
     *
     * @param hashCount capacity of the hash queue, also passed on when hashing each line.
     */
    public LineHasher(int hashCount) {
        this.hashFunction = new HashFunctionImpl();
        this.hashCount = hashCount;
    }

    /**
     * Given a list of strings representing lines, returns the digest.
     */
    public final String digest(ArrayList<String> lines) {
        // Turn all the lines into a single string split by \n
        StringBuilder builder = new StringBuilder();
        int n = lines.size();
        for (int i = 0; i < n; i++) {
            builder.append(lines.get(i).toLowerCase(Locale.US)).append('\n');
        }
        // An all-empty input splits to nothing, and the method then returns "".
        String[] stringLines = builder.toString().split("\n");

        // Check for an empty line array
        if (stringLines.length == 0) {
            return "";
        }

        // Shingle hashes are gathered from every nonblank, lowercased line into a heap whose
        // capacity hint is hashCount.
        ByteBuffer2 byteStream = new ByteBuffer2();
        PriorityQueue<HashEntry> maxHeap = new PriorityQueue(
                this.hashCount, new HashEntryComparator(this));
        String h;
        for (int i = 0; i < stringLines.length; i++) {
            h = stringLines[i];
            String[] tokens = LineTokenizer.tokenize(h, false);
            if (tokens.length != 0) {
                ShingleBuilder.addHashes(tokens, this.hashCount, 6, maxHeap);
            }
        }

        // The heap is walked in its internal order, not in sorted order. Stops at the first write
        // error, so the digest keeps whatever was written before it.
        for ( HashEntry after : maxHeap) {
            try {
                byteStream.stream.write(this.hashFunction.hash(after.value));
            } catch (IOException e) {
                AdsLogger.error("Error while writing hash to byteStream", e);
                break;
            }
        }
        return byteStream.toString();
    }
}
