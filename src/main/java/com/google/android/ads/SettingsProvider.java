/*
 * Supplies Firebase Crashlytics settings, either wrapped in a Task or directly.
 */
package com.google.android.ads;

import com.google.android.gms.tasks.Task;

public interface SettingsProvider {
    Task<com.google.firebase.crashlytics.internal.settings.c> getSettingsAsync();

    com.google.firebase.crashlytics.internal.settings.c getSettings();
}
