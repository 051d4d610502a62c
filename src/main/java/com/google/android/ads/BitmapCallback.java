package com.google.android.ads;

/**
 * Result of loading, downloading or sharing an image or media file.
 */
public interface BitmapCallback<T> {
    void onSuccess(T data);

    /**
     * Reports a failure with a readable message and its cause.
     */
    void onError(String message, Throwable throwable);
}
