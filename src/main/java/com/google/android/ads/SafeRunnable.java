/*
 * Base for tasks that must not let exceptions escape run(). Subclasses implement execute(), and
 * any Exception it throws goes to the optional ErrorHandler, or is dropped when none was given;
 * Errors still propagate.
 */
package com.google.android.ads;

public abstract class SafeRunnable implements Runnable {
    private final ErrorHandler callback;

    SafeRunnable() {
        this.callback = null;
    }

    public SafeRunnable(ErrorHandler callback) {
        this.callback = callback;
    }

    protected abstract void execute();

    final ErrorHandler getCallback() {
        return this.callback;
    }

    public final void reportError(Exception e) {
        ErrorHandler handler = this.callback;
        if (handler != null) {
            handler.onError(e);
        }
    }

    @Override
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            reportError(e);
        }
    }
}
