/*
 * Carries one int and passes it to onValue of the IntListener given to accept.
 */
package com.google.android.ads;

public final class IntValueConsumer implements ListenerEvent {
    public final int value;

    public IntValueConsumer(int i) {
        this.value = i;
    }

    @Override
    public final void accept(Object obj) {
        ((IntListener) obj).onValue(this.value);
    }
}
