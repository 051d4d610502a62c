/*
 * Three static final int constants, which the compiler inlines into any class that reads them.
 */
package com.google.android.ads;

public final class g11 {
    public static final int a = 2131362268;
    public static final int b = 2131362594;
    public static final int c = 2131362725;
}
