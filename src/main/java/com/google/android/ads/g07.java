/*
 * Captures a wy6, a c97, an s97, an IOException and a flag at construction. It later replays them
 * to a yy6 listener's v method.
 */
package com.google.android.ads;

import java.io.IOException;

public final class g07 implements du4 {
    public final wy6 a;
    public final IOException d;
    public final boolean e;
    public final c97 b;
    public final s97 c;

    public g07(wy6 request, c97 response, s97 session, IOException exception, boolean canceled) {
        this.a = request;
        this.b = response;
        this.c = session;
        this.d = exception;
        this.e = canceled;
    }

    /**
     * The fields are passed in a, b, c, d, e order to match v's parameters. A listener that is not
     * a yy6 throws ClassCastException.
     */
    @Override
    public final void zza(Object listener) {
        ((yy6) listener).v(this.a, this.b, this.c, this.d, this.e);
    }
}
