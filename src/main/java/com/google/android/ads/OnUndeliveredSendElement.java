package com.google.android.ads;

import kotlinx.coroutines.internal.OnUndeliveredElementKt;

/**
 * Send element that reports its element to a handler when it is removed before delivery.
 */
public final class OnUndeliveredSendElement<E> extends SendElement<E> {

    public final SingleArgFunction<E, NoValue> onUndelivered;

    public OnUndeliveredSendElement(E element, ResumableContinuation<? super NoValue> continuation, SingleArgFunction<? super E, NoValue> handler) {
        super(element, continuation);
        onUndelivered = (SingleArgFunction<E, NoValue>) handler;
    }

    @Override
    public boolean remove() {
        // The handler runs only when the base removal succeeds, so a failed removal never reports
        // the element.
        if (!super.remove()) {
            return false;
        }
        undeliveredElement();
        return true;
    }

    @Override
    public void undeliveredElement() {
        OnUndeliveredElementKt.callUndeliveredElement(this.onUndelivered, getElement(), continuation.getContext());
    }
}
