package com.google.android.ads;

/**
 * Utility class to avoid creating unnecessary empty array instances.
 */
public final class EmptyArrays {

  /**
   * A shared zero-length array, so no empty array is built per call.
   */
  public static final FutureHolder<FutureResult>[] EMPTY_FUTURES = new FutureHolder[0];

}
