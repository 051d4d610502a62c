// Stand-in for the Google Mobile Ads SDK's internal shared task runner (not served); only what ShutdownTask calls.
package com.google.android.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class TaskRunner {
    private static final TaskRunner INSTANCE = new TaskRunner();
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    static TaskRunner getInstance() {
        return INSTANCE;
    }

    static void release(TaskRunner runner) {
        runner.executor.shutdown();
    }
}
