package com.google.android.ads;

import android.app.NotificationChannelGroup;

/**
 * Static wrapper for NotificationChannelGroup.setDescription, which exists only from API 28.
 */
public final class NotificationChannelGroupHelper {

  /** Sets the group description for the notification channel group. */
  public static void setGroupDescription(NotificationChannelGroup group, String groupDescription) {
    group.setDescription(groupDescription);
  }
}
