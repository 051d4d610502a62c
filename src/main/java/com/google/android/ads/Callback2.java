/*
 * Combines the task success, failure and cancellation listeners, so one object handles every
 * outcome.
 */
package com.google.android.ads;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public interface Callback2<T> extends OnSuccessListener<T>, OnFailureListener, OnCanceledListener {
}
