/*
 * Stateless singleton callable that builds a ProcessInfo from the process name and process ID that
 * AppContainer's ID resolver reports at call time.
 */
package com.google.android.ads;

import java.util.concurrent.Callable;

/** Creates a ProcessInfo from the current process values. */
public final class ProcessInfoCallable implements Callable {

  public static final ProcessInfoCallable INSTANCE = new ProcessInfoCallable();

  private ProcessInfoCallable() {}

  @Override
  public final Object call() {
    return new ProcessInfo(
        AppContainer.getIdResolver().getProcessName(),
        AppContainer.getIdResolver().getProcessId());
  }
}
