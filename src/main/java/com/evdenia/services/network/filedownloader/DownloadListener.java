package com.evdenia.services.network.filedownloader;

/**
 * Listens to a file download.
 */
public interface DownloadListener {

    /**
     * Told once, on the main thread: the downloaded file's path, or why it failed.
     */
    interface Callback<T> {
        /**
         * T is whatever a finished download hands back.
         */
        void onSuccess(T data);

        /**
         * The message is shown or logged as is, not an error code.
         */
        void onError(String errorMessage);
    }
}
