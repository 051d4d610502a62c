/*
 * Client task that, when executed, passes the client's service through StateChecks.checkNotNull
 * and then calls it with the stored key and the inherited callback.
 */
package com.google.android.ads;

import android.os.RemoteException;

final class ClientCallTask extends ClientTask {
    final ServiceClient client;
    final String key;

    ClientCallTask(ServiceClient client, String key) {
        super(client, true);
        this.client = client;
        this.key = key;
    }

    @Override
    final void execute() throws RemoteException {
        StateChecks.checkNotNull(ServiceClient.getService(client)).call(this.key, callback);
    }
}
