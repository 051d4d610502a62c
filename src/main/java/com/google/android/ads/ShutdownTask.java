/*
 * Runnable that passes TaskRunner's shared instance to TaskRunner.release.
 */
package com.google.android.ads;

final class ShutdownTask implements Runnable {
    @Override
    public final void run() {
        TaskRunner.release(TaskRunner.getInstance());
    }
}
