package com.google.android.ads;

import com.evdenia.utils.ErrorCodes;

import java.util.List;

/**
 * Receives a list loaded from the backend or the store.
 */
public interface DataCallback<T> {
    /**
     * Carries no data; results arrive through onResult.
     */
    void onComplete();

    void onResult(boolean success, List<T> list, String message, ErrorCodes errorCode);
}
