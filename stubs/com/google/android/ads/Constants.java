// Stand-in for the Google Mobile Ads SDK's internal executor constants (not served): the executors that listeners are bound to.
package com.google.android.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

final class Constants {
    static final Executor DEFAULT = Runnable::run;
    static final Executor defaultKey = DEFAULT;
    static final Executor secondaryKey = Executors.newSingleThreadExecutor();
    static final SetKey primaryKey = Runnable::run;
}
