// Stand-in for the Google Mobile Ads SDK's internal client task (not served) that ClientCallTask extends; only what ClientCallTask uses.
package com.google.android.ads;

import android.os.RemoteException;

abstract class ClientTask {
    final ServiceClient owner;
    final boolean retry;
    Object callback;

    ClientTask(ServiceClient owner, boolean retry) {
        this.owner = owner;
        this.retry = retry;
    }

    abstract void execute() throws RemoteException;
}
