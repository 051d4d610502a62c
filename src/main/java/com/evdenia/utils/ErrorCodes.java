package com.evdenia.utils;

/**
 * Outcome of a backend or storage call, passed beside the success flag.
 */
public enum ErrorCodes {
    /**
     * Handed to callbacks beside the success flag. AppLinksPresenter passes it on to
     * ErrorDialogs.showOfflineError.
     */
    SUCCESS,
    INTERNET_OFFLINE,
    SERVER_ERROR
}
