/*
 * A concrete class with no body of its own, so h00 must leave it no abstract methods to implement.
 */
package com.google.android.ads;

public final class g10 implements h00<Object> {
}
