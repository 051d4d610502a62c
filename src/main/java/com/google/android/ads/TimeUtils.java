package com.google.android.ads;

/** Converts a duration from milliseconds to seconds; -1 is passed through unchanged. */
public final class TimeUtils {
  public static int toSeconds(int duration) {
    // -1 passes through unchanged. Other values use integer division toward zero, so 1999 gives 1
    // and -1500 gives -1.
    if (duration == -1) {
      return -1;
    }
    return duration / 1000;
  }
}
