/*
 * Treats two floats as equal when their absolute difference is at most 1e-8; for example, a(1f,
 * 1f) is true.
 */
package com.google.android.ads;

public class g00 {
    public static boolean a(float value1, float value2) {
        return Math.abs(value1 - value2) <= 1.0E-8f;
    }
}
