package com.google.android.ads;

public interface SettingsProvider {
    /**
     * Offers the same settings either as a pending task or directly.
     */
    PendingTask<com.google.firebase.crashlytics.internal.settings.c> getSettingsAsync();

    com.google.firebase.crashlytics.internal.settings.c getSettings();
}
