// Stand-in for the Google Mobile Ads SDK's internal IWorkManagerUtil Binder interface (not served) that WorkManagerUtilStub serves.
package com.google.android.ads;

import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

public interface WorkManagerUtil extends IInterface {
    void initializeWork(IObjectWrapper context);

    boolean scheduleWork(IObjectWrapper context, String uri, String gwsQueryId);
}
