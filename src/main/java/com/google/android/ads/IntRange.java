package com.google.android.ads;

/**
 * Integer range with a current value.
 */
interface IntRange {

    /**
     * Get the minimum value.
     */
    int getMin();

    /**
     * Get the maximum value.
     */
    int getMax();

    /**
     * Get the current value.
     */
    int getValue();
}
