package com.google.android.tz;

/**
 * Callback taking a km1 item and an int; b also takes an isItemChanged flag.
 */
public interface sw1 {

    void a(km1 item, int i);

    void b(km1 item, int i, boolean isItemChanged);
}
