/*
 * Implements ValueHandler for Object values without declaring any members.
 */
package com.google.android.ads;

public final class NoopHandler implements ValueHandler<Object> {
}
