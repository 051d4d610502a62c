// Stand-in for the Google Mobile Ads SDK's internal remote service (not served); only what ProxyCallAdapter calls.
package com.google.android.ads;

import android.os.RemoteException;

public interface RemoteService {
    void submit(ServiceRequest request, ResponseCallback callback) throws RemoteException;
}
