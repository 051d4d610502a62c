/*
 * Carries one message string and, when run, passes it to the logger taken from the application
 * container's singleton.
 */
package com.google.android.ads;

public final class LogRunnable implements Runnable {

    public final String message;

    public LogRunnable(String message) {
        this.message = message;
    }

    public final void run() {
        int level = AdsSettings.level;
        AppContainer.getInstance().getLogger().log(message);
    }
}
