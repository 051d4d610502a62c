/*
 * Task that can run as a suspending call through a Continuation or directly.
 */
package com.google.android.ads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CoroutineTask {
    Object executeSuspend(Continuation<? super Unit> callback);
    void execute();
}
