/*
 * Keeps a session record, callback holder and options from construction and hands all three to
 * each action passed to accept.
 */
package com.google.android.ads;

public final class DelegatingCallback implements ResultListener {
  public final SessionInfo sessionRecord;
  public final OptionsHolder callback;
  public final CallbackOptions options;

  public DelegatingCallback(SessionInfo sessionRecord, OptionsHolder callback, CallbackOptions options) {
    this.sessionRecord = sessionRecord;
    this.callback = callback;
    this.options = options;
  }

  @Override
  public final void accept(Object action) {
    SessionInfo record = sessionRecord;
    OptionsHolder currentCallback = this.callback;
    CallbackOptions options = this.options;

    ((ResultTarget) action).deliver(record, currentCallback, options);
  }
}
