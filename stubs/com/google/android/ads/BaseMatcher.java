// Stand-in for Guava's package-private CharMatcher.FastMatcher, which NoneMatcher extends; it adds nothing NoneMatcher uses.
package com.google.android.ads;

abstract class BaseMatcher {
}
