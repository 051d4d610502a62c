package com.google.android.ads;

/**
 * Combines the three listener interfaces under one type; it declares nothing itself.
 */
public interface Callback2<T> extends TaskListener, TaskObserver, TaskCallback {
}
