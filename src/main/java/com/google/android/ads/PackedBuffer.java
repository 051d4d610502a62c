/*
 * Reads a count-prefixed table of two-byte entries from a shared byte array starting at offset,
 * and renders it as a short pattern string.
 */
package com.google.android.ads;

public class PackedBuffer {
    byte data[];
    int offset;

    PackedBuffer(byte[] bufferArray, int index) {
        this.data = bufferArray;
        this.offset = index;
    }

    public int getCount() {
        return data[offset];
    }

    /**
     * Entry i sits after the count byte, with its flag at offset+1+2i and its value at
     * offset+2+2i. Bytes are signed, so every read gives -128 to 127.
     */
    public int getFlag(int entryNumber) {
        return data[offset + (entryNumber * 2) + 1];
    }

    public int getValue(int entryNumber) {
        return data[offset + (entryNumber * 2) + 2];
    }

    @Override
    public String toString() {
        int size = getCount();
        StringBuffer buffer = new StringBuffer(size * 2);
        for (int i = 0; i < size; i++) {
            // For a count of 2 with entries (3,7) and (1,0), the loop yields "7;."; flags outside
            // 0 to 3 show as '_'.
            switch (getFlag(i)) {
                case 0:
                    buffer.append('[');
                    break;
                case 1:
                    buffer.append('.');
                    break;
                case 2:
                    buffer.append('*');
                    break;
                case 3:
                    buffer.append(getValue(i));
                    buffer.append(';');
                    break;
                default:
                    buffer.append('_');
                    break;
            }
        }
        return buffer.toString();
    }
}
