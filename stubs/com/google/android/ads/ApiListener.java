// Stand-in for the connection callbacks of play-services-base (not added here) that CallbackDelegate forwards to, under the name and members CallbackDelegate uses.
package com.google.android.ads;

import android.os.Bundle;

public interface ApiListener {
    void onSuspended(int errorCode);

    void onConnected(Bundle data);
}
