/*
 * KeyedValue subclass whose constructors pass straight to the superclass, with the single-argument
 * form using -1 as the time. wrapValue builds a new TimedObjectRef from the KeyedValue that
 * withValue returns, so the result keeps this type.
 */
package com.google.android.ads;

public final class TimedObjectRef extends KeyedValue {

  public TimedObjectRef(Object value) {
    super(value, -1L);
  }

  public TimedObjectRef(Object value, long timeUs) {
    super(value, timeUs);
  }

  /** Copy constructor. */
  public TimedObjectRef(KeyedValue timedObject) {
    super(timedObject);
  }

  public TimedObjectRef(Object value, int firstIndex, int secondIndex, long number) {
    super(value, firstIndex, secondIndex, number);
  }

  public TimedObjectRef(Object value, long number, int index) {
    super(value, number, index);
  }

  public TimedObjectRef wrapValue(Object value) {
    return new TimedObjectRef(super.withValue(value));
  }
}
