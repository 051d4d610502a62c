package com.google.android.ads;

/** Holds the shared SingletonImpl instance. */
final class HolderSingleton {
  /**
   * Created eagerly when the class initializes, so every caller gets the same instance.
   */
  private static final SingletonImpl INSTANCE = new SingletonImpl();

  static SingletonImpl getInstance() {
    return INSTANCE;
  }
}
