/*
 * Declares a single factory method that builds a Client from a Context and a callback.
 */
package com.google.android.ads;

import android.content.Context;

public interface ClientFactory {
    Client create(Context context, Client.Callback callback);
}
