/*
 * A static shortcut that builds an ez2 for the context and returns the Future from its c method.
 */
package com.google.android.ads;

import android.content.Context;

import java.util.concurrent.Future;

public final class fz2 {

    public static final Future a(Context context, uy2 request) {
        return new ez2(context).c(request);
    }
}
