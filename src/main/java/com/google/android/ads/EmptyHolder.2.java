package com.google.android.ads;

/**
 * Has no members.
 */
public final class EmptyHolder {
}
