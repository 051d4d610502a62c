/*
 * Each get asks the session source for its id and returns it after a Checks.checkNotNull check.
 */
package com.google.android.ads;

public final class SessionIdSupplier implements InstanceFactory {
  private final SessionSource source;

  public SessionIdSupplier(SessionSource provider) { this.source = provider; }

  @Override
  public final Object get() {
    String possibleId = source.getSessionId();
    Checks.checkNotNull(possibleId);
    return possibleId;
  }

}
