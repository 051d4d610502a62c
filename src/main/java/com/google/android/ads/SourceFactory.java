package com.google.android.ads;

/**
 * DEFAULT is implicitly static and final, created once when the interface initializes.
 */
public interface SourceFactory {

  /** The default implementation of the factory. */
  SourceFactory DEFAULT = new DefaultSourceFactory();
}
