/*
 * A channel send element that also calls a handler when its element is not delivered. Removal and
 * the explicit undelivered path both pass the element and the continuation's context to
 * callUndeliveredElement.
 */
package com.google.android.ads;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.channels.SendElement;

public final class OnUndeliveredSendElement<E> extends SendElement<E> {

    public final Function1<E, Unit> onUndelivered;

    public OnUndeliveredSendElement(E element, CancellableContinuation<? super Unit> continuation, Function1<? super E, Unit> handler) {
        super(element, continuation);
        onUndelivered = (Function1<E, Unit>) handler;
    }

    @Override
    public boolean remove() {
        // The handler runs only when the base removal returns true. A failed removal reports
        // nothing.
        if (!super.remove()) {
            return false;
        }
        undeliveredElement();
        return true;
    }

    @Override
    public void undeliveredElement() {
        // getPollResult supplies the element being sent, and the context comes from the waiting
        // continuation.
        OnUndeliveredElementKt.callUndeliveredElement(this.onUndelivered, getPollResult(), cont.getContext());
    }
}
