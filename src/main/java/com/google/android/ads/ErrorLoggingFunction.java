/*
 * Logs "Error calling adapter: " followed by the stored message and always returns null. apply
 * throws ClassCastException if its argument is not a Throwable.
 */
package com.google.android.ads;

/** Function which logs a failed adapter call. */
public final class ErrorLoggingFunction implements ThrowableFunction {

  public final String message;

  public ErrorLoggingFunction(String message) {
    this.message = message;
  }

  @Override
  public final Object apply(Object obj) {
    String adapter = message;
    Throwable throwable = (Throwable) obj;
    ErrorLogger.logError(("Error calling adapter: " + adapter));
    return null;
  }
}
