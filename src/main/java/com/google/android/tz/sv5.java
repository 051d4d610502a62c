package com.google.android.tz;

/**
 * Interface with two accessors, one returning zw5 and one returning pv5.
 */
public interface sv5 {
    zw5 a();

    pv5 zza();
}
