// Stand-in for the Google Mobile Ads SDK's internal service client (not served); only what ClientCallTask uses.
package com.google.android.ads;

import android.os.RemoteException;

public abstract class ServiceClient {
    public interface Service {
        void call(String key, Object callback) throws RemoteException;
    }

    Service service;

    static Service getService(ServiceClient client) {
        return client.service;
    }
}
