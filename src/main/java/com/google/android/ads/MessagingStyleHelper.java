/*
 * Adds a message to the style's history and returns the same style object for chaining.
 */
package com.google.android.ads;

import android.app.Notification;

public final class MessagingStyleHelper {

  public static Notification.MessagingStyle addHistoricMessage(
      Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
    return messagingStyle.addHistoricMessage(message);
  }
}
