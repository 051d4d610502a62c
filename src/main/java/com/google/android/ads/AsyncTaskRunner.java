/*
 * Runs Callables one at a time on a single background thread and posts their outcome to the main
 * looper through a Callback. A null result produces no callback, while a thrown exception is
 * reported as onResult(null), so a callback that receives null is seeing a failure. Tasks run in
 * the order execute was called because the executor has one thread.
 */
package com.google.android.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncTaskRunner {
    private final Executor executor = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static AsyncTaskRunner instance;

    /**
     * Lazily creates the shared runner, checking again while locked on AppComponent.class.
     */
    public static AsyncTaskRunner getInstance() {
        if (instance == null) {
            synchronized (AppComponent.class) {
                if (instance == null) {
                    instance = new AsyncTaskRunner();
                }
            }
        }
        return instance;
    }

    public interface Callback<R> {
        void onResult(R result);
    }

    private static void deliverResult(Callback callback, Object obj) {
        callback.onResult(obj);
    }

    private static void deliverError(Callback callback) {
        callback.onResult(null);
    }

    private void runCallable(Callable callable, Callback callback) {
        try {
            Object result = callable.call();
            if (result != null) {
                mainHandler.post(() -> deliverResult(callback, result));
            }
        } catch (Exception e) {
            mainHandler.post(() -> deliverError(callback));
        }
    }

    public <R> void execute(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> runCallable(callable, callback));
    }
}
