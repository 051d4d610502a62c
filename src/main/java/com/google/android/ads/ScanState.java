/*
 * Plain mutable holder for a scan's working data: entry and node arrays, code and rank arrays, a
 * PackedBuffer with an offset, and counters. The constructor sets nothing, so every field starts
 * null or zero.
 */
package com.google.android.ads;

class ScanState {
    ScanEntry[] entries;
    int entryCount;
    char[] chars;
    int[] codes;
    int codeCount;
    String text;
    String prefix;
    ScanNode[] nodes;
    int nodeCount;
    PackedBuffer buffer;
    int offset;
    ScanNode[] leftNodes;
    ScanNode[] rightNodes;
    int[] ranks;
    int rankCount;
    int depth;
    int limit;
    Object[] values;
    int valueCount;
    Object[] extras;

    ScanState() {
    }
}
