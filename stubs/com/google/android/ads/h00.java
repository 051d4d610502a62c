// Stand-in for the Google Mobile Ads SDK's internal interface h00 (obfuscated, not served) that g10 implements; it has no members.
package com.google.android.ads;

public interface h00<T> {
}
