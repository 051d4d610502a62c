/*
 * Holds two strings and passes both to onPair of the accepted object, which must be a PairListener
 * or the cast throws.
 */
package com.google.android.ads;

public final class StringPairAction implements Acceptor {
    public final String first;
    public final String second;

    public StringPairAction(String s, String s2) {
        first = s;
        second = s2;
    }

    @Override
    public final void accept(Object object) {
        ((PairListener) object).onPair(first, second);
    }
}
