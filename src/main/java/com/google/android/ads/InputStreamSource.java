/*
 * Adapts a java.io InputStream to the ByteSource interface, reading bytes straight into the tail
 * segment of a SegmentBuffer. Each read checks the timeout first and then fills at most the free
 * space of one 8192-byte segment, so a call may return fewer bytes than asked. End of stream is
 * reported as -1.
 */
package com.google.android.ads;

import java.io.IOException;
import java.io.InputStream;

class InputStreamSource implements ByteSource {
    private final InputStream input;
    private final IoTimeout timeout;

    public InputStreamSource(InputStream input, IoTimeout timeout) {
        NullChecks.checkParameter(input, "input");
        NullChecks.checkParameter(timeout, "timeout");
        this.input = input;
        this.timeout = timeout;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) {
        try {
            NullChecks.checkParameter(sink, "sink");
            // A zero count returns before any timeout check or stream access.
            if (byteCount == 0L) {
                return 0L;
            }
            if (byteCount < 0L) {
                throw new IllegalArgumentException(("byteCount < 0: " + byteCount).toString());
            }
            try {
                this.timeout.checkExpired();
                BufferSegment tail = sink.writableSegment(1);
                // The request is capped by the room left in the segment: with tail.limit 8000 and
                // byteCount 1000, only 192 bytes are asked for.
                int limit = (int) Math.min(byteCount, 8192 - tail.limit);
                int bytesRead = this.input.read(tail.data, tail.limit, limit);
                if (bytesRead == -1) {
                    // Nothing was written into the new segment, so hand it back
                    if (tail.pos == tail.limit) {
                        sink.head = tail.pop();
                        SegmentRecycler.recycle(tail);
                    }
                    return -1L;
                }
                // The segment limit and the buffer size grow only after a successful read, by
                // exactly the bytes read.
                tail.limit += bytesRead;
                long count = bytesRead;
                sink.setSize(sink.size() + count);
                return count;
            } catch (AssertionError e) {
                // Assertion errors that AssertionErrors classifies as I/O failures become
                // IOException; others propagate unchanged.
                if (AssertionErrors.isIoFailure(e)) {
                    throw new IOException(e);
                }
                throw e;
            }
        } catch (Throwable th) {
            // Every throwable, checked IOException included, is rethrown as it is through an
            // unchecked generic cast, so read need not declare it.
            throw rethrow(th);
        }
    }

    @Override
    public void close() throws IOException {
        this.input.close();
    }

    @Override
    public IoTimeout getTimeout() {
        return this.timeout;
    }

    public String toString() {
        return "source(" + this.input + ')';
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
